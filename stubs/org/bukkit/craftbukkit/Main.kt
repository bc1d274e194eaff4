// Stand-in for the server's start: loads plugin.yml's main class, enables it, runs each line of
// standard input as a console command, then disables it. Tests load the plugin the same way.
package org.bukkit.craftbukkit

import java.io.File

import org.bukkit.Server
import org.bukkit.event.HandlerList
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

object Main {
    /** The plugin's data folder is its name under [pluginsFolder]. */
    fun enable(pluginsFolder: File): JavaPlugin {
        val description = Main::class.java.getResourceAsStream("/plugin.yml").use { Yaml().load<Map<String, Any>>(it) }
        val plugin = Class.forName(description["main"] as String).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.server = Server()
        plugin.name = description["name"] as String
        plugin.dataFolder = File(pluginsFolder, plugin.name)
        println("Enabling ${plugin.name} v${description["version"]}")
        // onLoad is never called here; a Bukkit server calls it before onEnable.
        plugin.onEnable()
        return plugin
    }

    fun disable(plugin: JavaPlugin) {
        println("Disabling ${plugin.name}")
        plugin.onDisable()
        HandlerList.unregisterAll(plugin)
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val plugin = enable(File("plugins"))
        for (line in generateSequence(::readLine).filter { it.isNotBlank() }) {
            println("> $line")
            plugin.server.dispatchCommand(plugin.server.consoleSender, line)
        }
        disable(plugin)
    }
}
