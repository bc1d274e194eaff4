/*
 * Gives each test a freshly enabled plugin in its own temporary plugins folder. It also provides a
 * world, a player Alice, and helpers that set and read blocks, fire events through the plugin
 * manager and run commands as Alice. restart disables the plugin and enables it again in the same
 * folder.
 */
package nl.valronix.dtweaks

import java.io.File

import net.minecraft.server.level.ServerPlayer
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.craftbukkit.Main
import org.bukkit.event.Event
import org.bukkit.plugin.java.JavaPlugin
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.io.TempDir

/**
 * Each test runs on DTweaks as the stand-in server's start loads it, in a fresh plugins folder.
 */
abstract class ServerTest {
    @TempDir
    lateinit var pluginsFolder: File
    lateinit var plugin: JavaPlugin
    val world = World("world")
    val alice = player("Alice")

    @BeforeEach
    fun enable() {
        plugin = Main.enable(pluginsFolder)
    }

    /**
     * Also unregisters the plugin's listeners from the one registry that all servers share.
     */
    @AfterEach
    fun disable() = Main.disable(plugin)

    fun restart() {
        disable()
        enable()
    }

    fun player(name: String) = ServerPlayer(name, Location(world, 0.5, 64.0, 0.5)).bukkitEntity

    fun block(x: Int, y: Int, z: Int, type: Material) = world.getBlockAt(x, y, z).also { it.type = type }

    fun type(x: Int, y: Int, z: Int) = world.getBlockAt(x, y, z).type

    fun <T : Event> call(event: T) = event.also { plugin.server.pluginManager.callEvent(it) }

    fun command(line: String) = plugin.server.dispatchCommand(alice, line).let { alice.messages.last() }
}
