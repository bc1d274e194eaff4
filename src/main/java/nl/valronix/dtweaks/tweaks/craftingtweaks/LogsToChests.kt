/*
 * Adds a shaped recipe that makes chests from a ring of logs; onEnable adds it to the server and
 * onDisable removes it by the same namespaced key.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.Tag
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.RecipeChoice
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

class LogsToChests(private val plugin: JavaPlugin) : ITweak {
    private var recipeKey = NamespacedKey(plugin, "chest")
    
    override val identifier: String
        get() = "LogsToChests"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    override fun onEnable() {
        // Eight log slots around an empty centre yield a stack of 4 chests.
        val chestRecipe = ShapedRecipe(recipeKey, ItemStack(Material.CHEST, 4))
        chestRecipe.shape(
            "WWW",
            "W W",
            "WWW"
        )
        // The tag choice lets each slot match any log type on its own, so a ring of mixed logs is
        // accepted.
        chestRecipe.setIngredient('W', RecipeChoice.MaterialChoice(Tag.LOGS))
        plugin.server.addRecipe(chestRecipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(recipeKey)
    }

    override fun onRegister() {
        super.onRegister()
    }

    override fun onUnRegister() {
        super.onUnRegister()
    }
}
