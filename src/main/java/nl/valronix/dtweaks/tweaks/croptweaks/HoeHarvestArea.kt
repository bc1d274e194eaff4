package nl.valronix.dtweaks.tweaks.croptweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Tag
import org.bukkit.block.Block
import org.bukkit.block.data.Ageable
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.plugin.java.JavaPlugin

/**
 * Tweak that harvests the fully grown crops of the same kind in the 3x3 around a ripe crop broken
 * with a hoe.
 */
class HoeHarvestArea(private val plugin: JavaPlugin) : ITweak, Listener {
    override val identifier: String
        get() = "HoeHarvestArea"

    override val categories: List<String>
        get() = listOf("crops", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onBlockBreak(event: BlockBreakEvent) {
        val hoe = event.player.inventory.itemInMainHand
        // Any item tagged as a hoe counts, whatever it is made of.
        if (!Tag.ITEMS_HOES.isTagged(hoe.type)) return
        if (!isFullyGrown(event.block)) return

        // The broken crop itself is left to the event; only its eight neighbours are broken here.
        for (x in -1..1) {
            for (z in -1..1) {
                val block = event.block.getRelative(x, 0, z)
                // Requiring the same type keeps ripe wheat from also harvesting neighbouring
                // carrots.
                if ((x == 0 && z == 0) || block.type != event.block.type || !isFullyGrown(block)) continue
                // Breaking with the hoe gives drops as if that tool had broken the block.
                block.breakNaturally(hoe)
            }
        }
    }

    private fun isFullyGrown(block: Block): Boolean {
        // Blocks with no age, such as air, never count as grown.
        val crop = block.blockData as? Ageable ?: return false
        return crop.age == crop.maximumAge
    }
}
