// Stand-in for the command framework (shaded into nl.valronix.dtweaks.acf): registers annotated
// commands in the server's command map, checks their conditions and calls the chosen method.
package nl.valronix.dtweaks.acf

import nl.valronix.dtweaks.acf.annotation.CommandAlias
import nl.valronix.dtweaks.acf.annotation.Conditions
import nl.valronix.dtweaks.acf.annotation.Default
import nl.valronix.dtweaks.acf.annotation.Subcommand
import org.bukkit.command.CommandSender
import org.bukkit.plugin.java.JavaPlugin

abstract class BaseCommand

/** Thrown by a condition to stop the command; its message goes to the sender. */
class ConditionFailedException(message: String) : RuntimeException(message)

class ConditionContext(private val config: Map<String, String>) {
    fun getConfigValue(key: String, default: String) = config[key] ?: default
}

fun interface Condition {
    fun validateCondition(context: ConditionContext)
}

class CommandConditions {
    internal val conditions = HashMap<String, Condition>()

    fun addCondition(id: String, handler: Condition) {
        conditions[id] = handler
    }
}

class PaperCommandManager(private val plugin: JavaPlugin) {
    val commandConditions = CommandConditions()

    /** Brigadier only changes how the client completes commands, which nothing does here. */
    fun enableUnstableAPI(api: String) {}

    fun registerCommand(command: BaseCommand) {
        val alias = command.javaClass.getAnnotation(CommandAlias::class.java).value
        plugin.server.commandMap[alias] = { sender, args -> execute(command, alias, sender, args) }
    }

    private fun execute(command: BaseCommand, alias: String, sender: CommandSender, args: List<String>) {
        val methods = command.javaClass.methods
        val subcommands = methods.mapNotNull { it.getAnnotation(Subcommand::class.java)?.value }
        // Matches only the first argument, lowercased, against the whole @Subcommand value; ACF
        // also splits that value on | into aliases and allows subcommands of several words.
        val method = methods.find { args.isNotEmpty() && it.getAnnotation(Subcommand::class.java)?.value == args[0].lowercase() }
            ?: methods.find { it.isAnnotationPresent(Default::class.java) }
        if (method == null) {
            sender.sendMessage("Unknown or missing subcommand. Usage: /$alias <${subcommands.joinToString("|")}>")
            return
        }
        val subcommand = method.getAnnotation(Subcommand::class.java)?.value
        val arguments = if (subcommand != null) args.drop(1) else args
        try {
            listOfNotNull(command.javaClass.getAnnotation(Conditions::class.java), method.getAnnotation(Conditions::class.java))
                .forEach { checkCondition(it.value) }
        } catch (e: ConditionFailedException) {
            sender.sendMessage(e.message!!)
            return
        }
        if (!method.parameterTypes[0].isInstance(sender)) {
            sender.sendMessage("This command can only be run by a player.")
            return
        }
        if (arguments.size != method.parameterCount - 1) {
            val words = listOf("/$alias") + listOfNotNull(subcommand) + method.parameters.drop(1).map { "<${it.name}>" }
            sender.sendMessage("Usage: " + words.joinToString(" "))
            return
        }
        // Arguments reach the method as strings, and their count must match exactly; ACF instead
        // converts each by parameter type and allows optional ones.
        method.invoke(command, sender, *arguments.toTypedArray())
    }

    private fun checkCondition(value: String) {
        val id = value.substringBefore(":")
        val config = value.substringAfter(":", "").split(",").filter { "=" in it }
            .associate { it.substringBefore("=") to it.substringAfter("=") }
        val condition = checkNotNull(commandConditions.conditions[id]) { "Unknown command condition $id" }
        condition.validateCondition(ConditionContext(config))
    }
}
