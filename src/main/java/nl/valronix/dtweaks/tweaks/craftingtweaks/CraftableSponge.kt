/*
 * Adds the sponge recipe when the tweak is enabled and removes it by its key when disabled.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

/**
 * Adds a sponge recipe from dried kelp and yellow dye in a checkerboard.
 */
class CraftableSponge(private val plugin: JavaPlugin) : ITweak {
    override val identifier: String
        get() = "CraftableSponge"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    /**
     * The single key that onEnable adds the recipe under and onDisable removes it by.
     */
    private val recipeKey = NamespacedKey(plugin, "sponge")

    override fun onEnable() {
        val recipe = ShapedRecipe(recipeKey, ItemStack(Material.SPONGE))
        // Kelp in the four corners and the centre, dye in the four edge middles: five kelp and
        // four dye make one sponge.
        recipe.shape("KYK", "YKY", "KYK")
        recipe.setIngredient('K', Material.DRIED_KELP)
        recipe.setIngredient('Y', Material.YELLOW_DYE)
        plugin.server.addRecipe(recipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(recipeKey)
    }
}
