package nl.valronix.dtweaks.tweaks.dispsensertweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.Tag
import org.bukkit.block.BlockFace
import org.bukkit.block.Dispenser
import org.bukkit.block.data.Directional
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockDispenseEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.java.JavaPlugin

/**
 * Tweak that lets a dispenser plant a sapling on the dirt in front of it instead of throwing it out.
 */
class DispensersCanPlantSaplings(private val plugin: JavaPlugin) : ITweak, Listener {
    override val identifier: String
        get() = "DispensersCanPlantSaplings"

    override val categories: List<String>
        get() = listOf("dispensers", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onDispense(event: BlockDispenseEvent) {
        // Droppers raise the same event, so they are excluded and keep throwing saplings out.
        if (event.block.type != Material.DISPENSER) return
        if (!Tag.SAPLINGS.isTagged(event.item.type)) return
        // A dispenser's block data is Directional; facing is the side it shoots from.
        val target = event.block.getRelative((event.block.blockData as Directional).facing)
        if (target.type != Material.AIR) return
        // The ground under the target must be in the dirt tag; otherwise the sapling is dispensed
        // as usual.
        if (!Tag.DIRT.isTagged(target.getRelative(BlockFace.DOWN).type)) return

        // The block takes the sapling's own material, so each sapling type plants its own tree.
        target.type = event.item.type
        // Cancelling keeps the sapling from being thrown out, and also in the dispenser, so one is
        // taken out by hand.
        event.isCancelled = true
        (event.block.state as Dispenser).inventory.removeItem(ItemStack(event.item.type))
    }
}
