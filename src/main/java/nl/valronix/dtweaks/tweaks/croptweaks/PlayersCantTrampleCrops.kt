package nl.valronix.dtweaks.tweaks.croptweaks

import nl.valronix.dtweaks.managers.TrampleManager
import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.plugin.java.JavaPlugin

/**
 * Tweak that keeps players from trampling farmland, unless they turned it back on with
 * /toggletrample.
 */
class PlayersCantTrampleCrops(private val plugin: JavaPlugin, private val trampleManager: TrampleManager) : ITweak, Listener {
    override val identifier: String
        get() = "PlayersCantTrampleCrops"

    override val categories: List<String>
        get() = listOf("crops", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onPlayerTrample(event: PlayerInteractEvent) {
        // Trampling is the PHYSICAL action, which a player's feet raise on the block stood on.
        if (event.action != Action.PHYSICAL) return
        // clickedBlock can be null, and null never equals FARMLAND, so such events return here.
        if (event.clickedBlock?.type != Material.FARMLAND) return
        // Players who opted in are let through before cancelling; everyone else is blocked.
        if (trampleManager.isTrampleEnabled(event.player.uniqueId)) return
        // Cancelling the physical action keeps the farmland from turning back to dirt.
        event.isCancelled = true
    }
}
