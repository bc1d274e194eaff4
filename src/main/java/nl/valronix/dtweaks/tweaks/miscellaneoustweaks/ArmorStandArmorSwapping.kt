package nl.valronix.dtweaks.tweaks.miscellaneoustweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.entity.ArmorStand
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerInteractAtEntityEvent
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.plugin.java.JavaPlugin

/**
 * Tweak that swaps all four armour pieces between a sneaking player and the armor stand they
 * right-click.
 */
class ArmorStandArmorSwapping(private val plugin: JavaPlugin) : ITweak, Listener {
    override val identifier: String
        get() = "ArmorStandArmorSwapping"

    override val categories: List<String>
        get() = listOf("miscellaneous", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onRightClickArmorStand(event: PlayerInteractAtEntityEvent) {
        // The event fires once per hand, so skipping the off-hand call keeps the swap from running
        // twice and undoing itself.
        if (event.hand != EquipmentSlot.HAND) return
        // Sneaking is required, so ordinary right-clicks keep the game's usual single-item
        // handling.
        if (!event.player.isSneaking) return
        // The event fires for any entity; anything other than an armor stand is ignored.
        val armorStand = event.rightClicked as? ArmorStand ?: return

        // The player's armour is read before being overwritten; otherwise both would end up with
        // the stand's armour.
        val playerArmor = event.player.inventory.armorContents
        event.player.inventory.armorContents = armorStand.equipment.armorContents
        armorStand.equipment.armorContents = playerArmor
        // Cancelled so the click does not also take or place the single item the stand was aimed at.
        event.isCancelled = true
    }
}
