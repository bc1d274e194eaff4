/*
 * Adds two one-ingredient recipes on enable and removes both by their keys on disable.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

/**
 * Reverses the game's ice compression: one packed ice gives nine ice, one blue ice nine packed ice.
 */
class IceDecompression(private val plugin: JavaPlugin) : ITweak {
    override val identifier: String
        get() = "IceDecompression"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    /**
     * One key per recipe, so onDisable can remove each one by its own key.
     */
    private val iceRecipeKey = NamespacedKey(plugin, "ice")
    private val packedIceRecipeKey = NamespacedKey(plugin, "packed_ice")

    override fun onEnable() {
        // The count on the result stack, 9, is how many ice one craft yields from a single packed
        // ice.
        val iceRecipe = ShapedRecipe(iceRecipeKey, ItemStack(Material.ICE, 9))
        // A one-slot shape, so a single packed ice in any slot of the grid matches.
        iceRecipe.shape("I")
        iceRecipe.setIngredient('I', Material.PACKED_ICE)

        val packedIceRecipe = ShapedRecipe(packedIceRecipeKey, ItemStack(Material.PACKED_ICE, 9))
        packedIceRecipe.shape("I")
        packedIceRecipe.setIngredient('I', Material.BLUE_ICE)

        plugin.server.addRecipe(iceRecipe)
        plugin.server.addRecipe(packedIceRecipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(iceRecipeKey)
        plugin.server.removeRecipe(packedIceRecipeKey)
    }
}
