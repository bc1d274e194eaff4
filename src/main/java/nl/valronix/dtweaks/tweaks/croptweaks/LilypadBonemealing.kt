package nl.valronix.dtweaks.tweaks.croptweaks

import nl.valronix.dlib.DUtil
import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.plugin.java.JavaPlugin

/**
 * Tweak that lets bone meal on a lily pad place another lily pad on open water nearby.
 */
class LilypadBonemealing(private val plugin: JavaPlugin, private val util: DUtil) : ITweak, Listener {
    override val identifier: String
        get() = "LilypadBonemealing"

    override val categories: List<String>
        get() = listOf("crops", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onRightClickBlock(event: PlayerInteractEvent) {
        // The event fires once per hand; checking only the main hand keeps one click from placing
        // twice.
        if (event.hand != EquipmentSlot.HAND) return
        if (event.action != Action.RIGHT_CLICK_BLOCK) return
        val clickedBlock = event.clickedBlock ?: return
        if (clickedBlock.type != Material.LILY_PAD) return
        val itemInHand = event.player.inventory.itemInMainHand
        if (itemInHand.type != Material.BONE_MEAL) return

        // Free spots are air with water right under them, in the 5x5 around the pad at its height.
        val freeBlocks = (-2..2).flatMap { x -> (-2..2).map { z -> clickedBlock.getRelative(x, 0, z) } }
            .filter { it.type == Material.AIR && it.getRelative(0, -1, 0).type == Material.WATER }
        // With no free spot nothing is placed and the bone meal is kept.
        if (freeBlocks.isEmpty()) return

        // getRandomElement needs a non-empty list, which the check above ensures.
        val newBlock = util.getRandomElement(freeBlocks)
        newBlock.type = Material.LILY_PAD
        // Five particles spread up to half a block in each direction around the new pad.
        newBlock.world.spawnParticle(Particle.VILLAGER_HAPPY, newBlock.location, 5, 0.5, 0.5, 0.5)
        // Exactly one bone meal is spent for each pad placed.
        itemInHand.amount -= 1
    }
}
