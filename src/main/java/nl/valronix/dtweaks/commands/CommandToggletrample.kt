/*
 * Flips the sending player's own trample opt-in, keyed by their UUID, and tells them the state it
 * ends in.
 */
package nl.valronix.dtweaks.commands

import nl.valronix.dtweaks.acf.BaseCommand
import nl.valronix.dtweaks.acf.annotation.CommandAlias
import nl.valronix.dtweaks.acf.annotation.Conditions
import nl.valronix.dtweaks.acf.annotation.Default
import nl.valronix.dtweaks.managers.TrampleManager
import org.bukkit.entity.Player

/**
 * /toggletrample lets a player opt back in to trampling crops while PlayersCantTrampleCrops is on.
 */
@CommandAlias("toggletrample")
@Conditions("tweakEnabled:tweak=PlayersCantTrampleCrops")
class CommandToggletrample(private val trampleManager: TrampleManager) : BaseCommand() {
    @Default
    fun onToggle(player: Player) {
        // toggleTrample returns the state after the flip, so true means this player may now
        // trample farmland.
        if (trampleManager.toggleTrample(player.uniqueId)) {
            player.sendMessage("You can now trample crops.")
        } else {
            player.sendMessage("You can no longer trample crops.")
        }
    }
}
