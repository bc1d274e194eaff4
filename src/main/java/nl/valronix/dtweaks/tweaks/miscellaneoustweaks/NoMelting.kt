/*
 * Stops snow and ice from fading: a listener registered in onEnable cancels every BlockFadeEvent
 * on a SNOW or ICE block, and onDisable unregisters it so those blocks fade normally again.
 */
package nl.valronix.dtweaks.tweaks.miscellaneoustweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockFadeEvent
import org.bukkit.plugin.java.JavaPlugin

class NoMelting(private val plugin: JavaPlugin) : ITweak, Listener {
    override val identifier: String
        get() = "NoMelting"

    override val categories: List<String>
        get() = listOf("miscellaneous", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onBlockFade(event: BlockFadeEvent) {
        // Only these two exact types are matched; any other fading block is left alone.
        if (event.block.type != Material.SNOW && event.block.type != Material.ICE) {
            return;
        }
        event.isCancelled = true;
    }
}
