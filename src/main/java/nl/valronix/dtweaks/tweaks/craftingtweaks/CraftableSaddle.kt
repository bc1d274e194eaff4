/*
 * Registers a shaped saddle recipe on enable and removes it by the same key on disable.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

/**
 * Adds a saddle recipe from leather, string and iron ingots.
 */
class CraftableSaddle(private val plugin: JavaPlugin) : ITweak {
    override val identifier: String
        get() = "CraftableSaddle"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    /**
     * Both onEnable and onDisable use this key, so adding and removing always refer to the same
     * recipe.
     */
    private val recipeKey = NamespacedKey(plugin, "saddle")

    override fun onEnable() {
        val recipe = ShapedRecipe(recipeKey, ItemStack(Material.SADDLE))
        // A full row of leather on top, then string and iron ingots in the outer columns; the
        // middle slot of both lower rows must be empty.
        recipe.shape("LLL", "S S", "I I")
        recipe.setIngredient('L', Material.LEATHER)
        recipe.setIngredient('S', Material.STRING)
        recipe.setIngredient('I', Material.IRON_INGOT)
        plugin.server.addRecipe(recipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(recipeKey)
    }
}
