/*
 * Plugin entry point that builds the shared managers and helpers, wires them into commands and
 * tweaks, and loads and saves their state over the plugin's lifetime. On enable it creates every
 * manager and turns on brigadier support. It then registers one command condition and three
 * commands, reads the three state files from the data folder, and finally registers the tweaks
 * grouped by kind. Several managers are handed to both a command and a tweak, so both act on one
 * shared instance. On disable the tweak, trample and no-spawn-zone states are written back.
 */
package nl.valronix.dtweaks

import java.io.File
import java.util.Random

import nl.valronix.dlib.DUtil
import nl.valronix.dlib.MathHelper
import nl.valronix.dlib.ReflectionUtil
import nl.valronix.dtweaks.acf.ConditionFailedException
import nl.valronix.dtweaks.acf.PaperCommandManager
import nl.valronix.dtweaks.commands.CommandPlayer
import nl.valronix.dtweaks.commands.CommandSpawnzones
import nl.valronix.dtweaks.commands.CommandToggletrample
import nl.valronix.dtweaks.managers.FakePlayerManager
import nl.valronix.dtweaks.managers.NoSpawnZoneManager
import nl.valronix.dtweaks.managers.TrampleManager
import nl.valronix.dtweaks.managers.TweakManager
import nl.valronix.dtweaks.tweaks.craftingtweaks.AlternativeDispenserRecipe
import nl.valronix.dtweaks.tweaks.craftingtweaks.CraftableChainmail
import nl.valronix.dtweaks.tweaks.craftingtweaks.CraftableDragonsBreath
import nl.valronix.dtweaks.tweaks.craftingtweaks.CraftableNametag
import nl.valronix.dtweaks.tweaks.craftingtweaks.CraftableSaddle
import nl.valronix.dtweaks.tweaks.craftingtweaks.CraftableShulkerShell
import nl.valronix.dtweaks.tweaks.craftingtweaks.CraftableSponge
import nl.valronix.dtweaks.tweaks.craftingtweaks.IceDecompression
import nl.valronix.dtweaks.tweaks.craftingtweaks.LogsToChests
import nl.valronix.dtweaks.tweaks.craftingtweaks.MoreSandstone
import nl.valronix.dtweaks.tweaks.craftingtweaks.RedyeTerracotta
import nl.valronix.dtweaks.tweaks.craftingtweaks.WoolToString
import nl.valronix.dtweaks.tweaks.croptweaks.HoeHarvestArea
import nl.valronix.dtweaks.tweaks.croptweaks.LilypadBonemealing
import nl.valronix.dtweaks.tweaks.croptweaks.MobsCantTrampleCrops
import nl.valronix.dtweaks.tweaks.croptweaks.PlayersCantTrampleCrops
import nl.valronix.dtweaks.tweaks.croptweaks.SeedDropPlanting
import nl.valronix.dtweaks.tweaks.croptweaks.SugarcaneBonemealing
import nl.valronix.dtweaks.tweaks.dispsensertweaks.DispensersCanPlantSaplings
import nl.valronix.dtweaks.tweaks.miscellaneoustweaks.ArmorStandArmorSwapping
import nl.valronix.dtweaks.tweaks.miscellaneoustweaks.DyeableNetherite
import nl.valronix.dtweaks.tweaks.miscellaneoustweaks.FakePlayers
import nl.valronix.dtweaks.tweaks.miscellaneoustweaks.NoMelting
import nl.valronix.dtweaks.tweaks.mobtweaks.NoCreeperGrief
import nl.valronix.dtweaks.tweaks.mobtweaks.NoDoorBreaking
import nl.valronix.dtweaks.tweaks.mobtweaks.NoEndermanGrief
import nl.valronix.dtweaks.tweaks.mobtweaks.NoSpawnZones

import org.bukkit.plugin.java.JavaPlugin

class DTweaks : JavaPlugin() {
    /**
     * Static holders filled in onEnable; reading any of them before onEnable has run throws
     * UninitializedPropertyAccessException. Only plugin and reflectionUtil can be reached from
     * outside this class.
     */
    companion object {
        private lateinit var tweakManager: TweakManager
        private lateinit var util: DUtil
        /**
         * One Random instance, passed into DUtil so its randomness comes from this shared source.
         */
        private lateinit var random: Random
        private lateinit var mathHelper: MathHelper
        lateinit var reflectionUtil: ReflectionUtil
        private lateinit var trampleManager: TrampleManager
        private lateinit var commandManager: PaperCommandManager
        private lateinit var fakePlayerManager: FakePlayerManager
        private lateinit var noSpawnZoneManager: NoSpawnZoneManager

        lateinit var plugin: DTweaks
    }

    override fun onEnable() {
        // Assigned first so the static plugin reference is set before any manager or tweak is
        // constructed.
        plugin = this
        random = Random()
        tweakManager = TweakManager(this)
        util = DUtil(random)
        mathHelper = MathHelper()
        reflectionUtil = ReflectionUtil()
        trampleManager = TrampleManager()
        commandManager = PaperCommandManager(this)
        fakePlayerManager = FakePlayerManager(this)
        noSpawnZoneManager = NoSpawnZoneManager()

        // Turns on the command framework's brigadier support before any command is registered.
        commandManager.enableUnstableAPI("brigadier")

        registerCommandConditions()

        // Each command gets the same manager instance that a tweak further down receives, so
        // changes made through a command are seen by that tweak.
        commandManager.registerCommand(CommandPlayer(fakePlayerManager))
        commandManager.registerCommand(CommandToggletrample(trampleManager))
        commandManager.registerCommand(CommandSpawnzones(noSpawnZoneManager))

        // Saved states are read from the plugin's data folder before any tweak is registered;
        // onDisable writes the same files back.
        tweakManager.loadFromFile(File(dataFolder, Const.TWEAK_STATE_FILE_NAME))
        trampleManager.loadFromFile(File(dataFolder, Const.TRAMPLE_ENABLED_FILE_NAME))
        noSpawnZoneManager.loadFromFile(File(dataFolder, Const.NO_SPAWN_ZONE_FILE_NAME))

        tweakManager.registerTweak(AlternativeDispenserRecipe(this))
        tweakManager.registerTweak(CraftableDragonsBreath(this))
        tweakManager.registerTweak(CraftableNametag(this))
        tweakManager.registerTweak(CraftableSaddle(this))
        tweakManager.registerTweak(CraftableShulkerShell(this))
        tweakManager.registerTweak(CraftableSponge(this))
        tweakManager.registerTweak(IceDecompression(this))
        tweakManager.registerTweak(LogsToChests(this))
        tweakManager.registerTweak(MoreSandstone(this))
        tweakManager.registerTweak(RedyeTerracotta(this))
        tweakManager.registerTweak(WoolToString(this))
        tweakManager.registerTweak(CraftableChainmail(this))

        tweakManager.registerTweak(HoeHarvestArea(this))
        // LilypadBonemealing gets the DUtil built on the shared Random.
        tweakManager.registerTweak(LilypadBonemealing(this, util))
        tweakManager.registerTweak(MobsCantTrampleCrops(this))
        // Shares trampleManager with the toggletrample command.
        tweakManager.registerTweak(PlayersCantTrampleCrops(this, trampleManager))
        tweakManager.registerTweak(SeedDropPlanting(this))
        tweakManager.registerTweak(SugarcaneBonemealing(this))

        tweakManager.registerTweak(DispensersCanPlantSaplings(this))

        tweakManager.registerTweak(ArmorStandArmorSwapping(this))
        // Shares fakePlayerManager with the player command.
        tweakManager.registerTweak(FakePlayers(fakePlayerManager, this))
        tweakManager.registerTweak(NoMelting(this))
        tweakManager.registerTweak(DyeableNetherite(this))

        tweakManager.registerTweak(NoCreeperGrief(this))
        tweakManager.registerTweak(NoDoorBreaking(this))
        tweakManager.registerTweak(NoEndermanGrief(this))
        // Shares noSpawnZoneManager with the spawnzones command.
        tweakManager.registerTweak(NoSpawnZones(this, noSpawnZoneManager))
    }

    override fun onDisable() {
        // Mirrors the loads in onEnable; the no-spawn-zone manager is saved without a file
        // argument, unlike the other two.
        tweakManager.saveToFile(File(dataFolder, Const.TWEAK_STATE_FILE_NAME))
        trampleManager.saveToFile(File(dataFolder, Const.TRAMPLE_ENABLED_FILE_NAME))
        noSpawnZoneManager.saveToFile()
    }

    private fun registerCommandConditions() {
        // Commands tagged with the tweakEnabled condition read the tweak name from the condition's
        // tweak setting, defaulting to an empty string. They are refused with a
        // ConditionFailedException naming that tweak when the tweak manager reports it as not
        // enabled.
        commandManager.commandConditions.addCondition("tweakEnabled") {
            if (!tweakManager.isTweakEnabled(it.getConfigValue("tweak", ""))) {
                throw ConditionFailedException("The tweak " + it.getConfigValue("tweak", "") + " is not enabled!")
            }
        }
    }

    /**
     * Lowercased plugin name; for example, a plugin named DTweaks gives dtweaks.
     */
    fun getNamespace(): String = name.lowercase()
}
