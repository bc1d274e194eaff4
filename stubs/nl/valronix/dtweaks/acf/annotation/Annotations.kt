// Stand-in for the command framework's annotations (shaded into nl.valronix.dtweaks.acf).
package nl.valronix.dtweaks.acf.annotation

/** The command's name. */
annotation class CommandAlias(val value: String)

/** The first argument that picks this method. */
annotation class Subcommand(val value: String)

/** The method run when no subcommand matches. */
annotation class Default

/** "id:key=value,key=value": the condition to check, with its config, before the command runs. */
annotation class Conditions(val value: String)
