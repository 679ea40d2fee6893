package unnamed

/** The state of a plan in the plan comparison; an upgrade is labelled "UPGRADE TO". */
enum class PlanState { Upgrade }
