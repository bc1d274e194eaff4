/*
 * Registers one shaped recipe under a key in this plugin's namespace when the tweak is enabled,
 * and removes it by that same key when disabled.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

/**
 * Adds a dispenser recipe from a dropper with sticks and string around it in a bow's shape.
 */
class AlternativeDispenserRecipe(private val plugin: JavaPlugin) : ITweak {
    override val identifier: String
        get() = "AlternativeDispenserRecipe"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    /**
     * Built once, so onEnable and onDisable use the same key; removeRecipe finds the recipe only
     * by this key.
     */
    private val recipeKey = NamespacedKey(plugin, "dispenser")

    override fun onEnable() {
        val recipe = ShapedRecipe(recipeKey, ItemStack(Material.DISPENSER))
        // Sticks curve around the dropper on the left and in the middle, and string runs down the
        // right column.
        recipe.shape(" TS", "TDS", " TS")
        recipe.setIngredient('T', Material.STICK)
        recipe.setIngredient('S', Material.STRING)
        recipe.setIngredient('D', Material.DROPPER)
        plugin.server.addRecipe(recipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(recipeKey)
    }
}
