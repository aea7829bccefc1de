/*
 * Lists the desktop features, pairing each stable key with a display title. A map built once in
 * the companion object resolves keys back to entries.
 */
package com.altatix.license

enum class DesktopFeature(val key: String, val title: String) {
    EXPLAINER("explainer", "Explainer"),
    INLINE_ASK("inline-ask", "Inline Ask"),
    CODE_REVIEW("code-review", "Code Review"),
    FIND_BUGS("find-bugs", "Find Bugs"),
    CODEBASE_MAP("codebase-map", "Codebase map"),
    CODE_FLOW("code-flow", "Code flow"),
    CLASS_DIAGRAM("class-diagram", "Class diagram"),
    ACTIVITY_DIAGRAM("activity-diagram", "Activity diagram"),
    SEQUENCE_DIAGRAM("sequence-diagram", "Sequence diagram"),
    EXECUTION("execution", "Follow execution"),
    TERRAFORM("terraform", "Terraform"),
    TOOL_LIBRARY("tool-library", "Tool library"),
    RUN("run", "Run"),
    OBSERVABILITY("observability", "Observability"),
    TESTS("tests", "Tests"),
    API("api", "API and Requests"),
    DATABASE("database", "Database"),
    CLOUD("cloud", "Cloud"),
    DOCKER("docker", "Docker"),
    SLACK("slack", "Slack"),
    BUILD_GRAPH("build-graph", "Build graph"),
    PROJECT_STRUCTURE("project-structure", "Project structure"),
    CHAT("chat", "Chat"),
    AGENT("agent", "Agent"),
    DEMOS("demos", "Demo Studio"),
    REPLAYS("replays", "Replays"),
    INVESTIGATE("investigate", "Investigate"),
    LEARNING("learning", "Learning"),
    COURSE("course", "Course"),
    MANIM("manim", "Manim");

    companion object {
        /**
         * Built from entries; every key shown is distinct, so no entry overwrites another in the
         * map.
         */
        private val byKey = entries.associateBy(DesktopFeature::key)

        /**
         * Exact, case-sensitive lookup that returns null for any unknown key, such as the title
         * "Chat" in place of the key "chat".
         */
        fun fromKey(key: String): DesktopFeature? = byKey[key]
    }
}
