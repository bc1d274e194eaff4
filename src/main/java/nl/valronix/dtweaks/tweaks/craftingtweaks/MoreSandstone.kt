/*
 * Adds two crafting recipes: four sand in a 2x2 square makes four sandstone, and four red sand
 * makes four red sandstone. onEnable registers them with the server and onDisable removes them.
 * Both methods use the same key fields, which are built once per instance from the plugin's
 * namespace, so disabling removes exactly the recipes that enabling added.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

class MoreSandstone(private val plugin: JavaPlugin) : ITweak {
    override val identifier: String
        get() = "MoreSandstone"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    private var normalRecipeKey: NamespacedKey = NamespacedKey(plugin, "sandstone")
    private var redRecipeKey = NamespacedKey(plugin, "red_sandstone")

    override fun onEnable() {
        val normalRecipe = ShapedRecipe(normalRecipeKey, ItemStack(Material.SANDSTONE, 4))
        // Each 's' in the two rows is one slot, so the recipe needs four sand in a 2x2 square,
        // which also fits the player's inventory crafting grid.
        normalRecipe.shape("ss", "ss")
        normalRecipe.setIngredient('s', Material.SAND)

        val redRecipe = ShapedRecipe(redRecipeKey, ItemStack(Material.RED_SANDSTONE, 4))
        redRecipe.shape("ss", "ss")
        redRecipe.setIngredient('s', Material.RED_SAND)

        plugin.server.addRecipe(normalRecipe)
        plugin.server.addRecipe(redRecipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(normalRecipeKey)
        plugin.server.removeRecipe(redRecipeKey)
    }

}
