// Stand-in for the Paper server's org.bukkit.command: whoever runs a command, and the console.
package org.bukkit.command

interface CommandSender {
    fun sendMessage(message: String)
}

class ConsoleCommandSender : CommandSender {
    override fun sendMessage(message: String) = println(message)
}
