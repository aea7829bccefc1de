/*
 * Bundles a launch, its feature clicks and a device proof. valid() checks the launch version,
 * requires 1 to 32 clicks, rejects repeated click ids and accepts only feature keys that fromKey
 * resolves.
 */
package com.altatix.license

data class DesktopFeatureRequest(
    val launch: DesktopLaunch,
    val clicks: List<DesktopFeatureClick>,
    val proof: DeviceProof,
) {
    fun valid(): Boolean =
        launch.valid() &&
            clicks.size in 1..MAX_CLICKS &&
            clicks.map(DesktopFeatureClick::id).toSet().size == clicks.size &&
            clicks.all { DesktopFeature.fromKey(it.feature) != null }

    companion object {
        const val MAX_CLICKS = 32
        /**
         * For launch U, version 1.2 and clicks (a, chat) and (b, run), this returns
         * features/U/1.2/a/chat/b/run.
         */
        fun action(launch: DesktopLaunch, clicks: List<DesktopFeatureClick>): String =
            clicks.joinToString(
                "/",
                "features/${launch.id}/${launch.version}/",
            ) { "${it.id}/${it.feature}" }
    }
}
