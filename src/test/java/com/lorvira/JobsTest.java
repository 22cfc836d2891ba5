/*
 * Exercises the mod end to end by sending console lines such as join, kill, tick, die, use and
 * progressivesword commands, then checking capability data, the sword's tag, inventory slots,
 * active effects, printed lines and recorded particles. JUnit makes a new instance for each test,
 * so each test boots its own console with its first run call, and players must join before player,
 * data, swords or effects are used. The helpers look the player up by name every time, which keeps
 * them right after a death replaces the ServerPlayer object.
 */
package com.lorvira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvira.capability.IPlayerSwordData;
import com.lorvira.capability.PlayerSwordData;
import com.lorvira.config.ModConfigs;
import com.lorvira.item.ProgressiveSwordItem;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * One test a job of ../shared/JOBS.md, then the rules they rest on, all through the loaded mod.
 */
class JobsTest extends ConsoleTest {
    /**
     * Counts only the slots of the items array holding the registered sword, so a second copy
     * there shows up as a count other than 1.
     */
    private long swords(String name) {
        return Arrays.stream(player(name).m_150109_().items).filter(s -> s.m_41720_() == LorviRa.PROGRESSIVE_SWORD.get()).count();
    }

    private Map<String, Integer> effects(String name) {
        return player(name).getActiveEffects().stream().collect(Collectors.toMap(e -> e.getEffect().name(), e -> e.getAmplifier()));
    }

    @Test
    void loadRegistersSwordConfigAndCapability() throws Exception {
        // With no config file the kill thresholds are the defaults 15, 25, 50, 70 and 140, and a
        // fresh player starts at level 1.
        run("join Steve");
        assertEquals(new ResourceLocation("lorvira:progressive_sword"), ForgeRegistries.ITEMS.getKey(LorviRa.PROGRESSIVE_SWORD.get()));
        assertEquals(List.of(15, 25, 50, 70, 140), ModConfigs.KILL_REQUIREMENTS.get());
        assertEquals(1, data("Steve").getLevel());
    }

    @Test
    void firstJoinGivesOneBoundUnbreakableSword() throws Exception {
        String out = run("join Steve");
        ItemStack sword = player("Steve").m_21205_();
        assertEquals(player("Steve").m_20149_(), ProgressiveSwordItem.getOwner(sword));
        assertTrue(sword.m_41783_().m_128471_("Unbreakable"));
        assertTrue(out.contains("[Steve] You received the Basic Sword! Kill mobs to upgrade it!"));
        assertTrue(out.contains("[Steve] has made the advancement [Progressive Sword]"));
        // Death must not hand out a second sword: the output has no received line and the count
        // stays 1.
        assertFalse(run("Steve die").contains("received"));
        assertEquals(1, swords("Steve"));
    }

    @Test
    void swordIsDroppedWhenTheInventoryIsFull() throws Exception {
        run("join Steve");
        Arrays.fill(player("Steve").m_150109_().items, new ItemStack(Items.f_42468_));
        // Clearing the flag makes the respawn give the sword again; with every slot filled, it has
        // to be found as an ItemEntity by the m_45976_ query on the new player.
        data("Steve").setReceivedSword(false);
        run("Steve die");
        List<ItemEntity> dropped = console.server.overworld().m_45976_(ItemEntity.class, player("Steve").m_20191_());
        assertEquals(LorviRa.PROGRESSIVE_SWORD.get(), dropped.get(0).getItem().m_41720_());
    }

    @Test
    void holdingOnesOwnSwordGivesBuffsStatusAndParticles() throws Exception {
        run("join Steve", "join Alex");
        player("Steve").m_150109_().items[1] = player("Alex").m_21205_();
        // Holding another player's sword in slot 1 prints nothing and gives no effect, because
        // only one's own sword counts.
        assertEquals("", run("Steve select 1", "Steve tick"));
        assertEquals(Map.of(), effects("Steve"));
        String out = run("Steve select 0", "Steve tick");
        // At level 1 with 0 kills the action bar shows 0/15 against the first threshold, 5 damage
        // and Speed I, speed amplifier 0 is applied, and no particles are recorded.
        assertTrue(out.contains("[Steve action bar] Level 1 | Kills 0/15 | Damage: 5 | Buff: Speed I | COMBO: 0 | Energy: Locked"));
        assertEquals(Map.of("speed", 0), effects("Steve"));
        assertTrue(console.server.overworld().takeHeard().isEmpty());
        player("Steve").m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3600, 0, false, true));
        // Once slot 2 is selected, only the effect added by hand remains, so the speed buff goes
        // when the sword leaves the selected slot.
        run("Steve select 2", "Steve tick");
        assertEquals(Map.of("strength", 0), effects("Steve"));
        run("Steve select 0", "op Steve", "Steve /progressivesword setlevel 2", "Steve tick");
        // At level 2 the tick leaves that effect as it was and adds no speed, and the level
        // records a happy_villager particle count of 3.
        assertEquals(Map.of("strength", 0), effects("Steve"));
        assertEquals(3, console.server.overworld().takeHeard().get("particle happy_villager"));
    }

    @Test
    void killsLevelTheSwordUpWithArmourLightningAndAdvancement() throws Exception {
        // 14 kills, one short of 15, keep level 1 while the output already contains SOUL EATER.
        assertTrue(run("join Steve", "Steve kill zombie 14").contains("SOUL EATER"));
        assertEquals(1, data("Steve").getLevel());
        player("Steve").m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        // The 15th kill raises the level to 2 and resets kills to 0 while the combo reaches 15;
        // the head slot then holds an f_42407_ stack, items[1] holds f_42468_, speed amplifier
        // becomes 3, and the output shows the Warrior advancement, a nearby lightning bolt and the
        // level-up sound.
        String out = run("Steve kill zombie", "Steve tick", "Steve show");
        assertEquals(2, data("Steve").getLevel());
        assertEquals(0, data("Steve").getKills());
        assertEquals(15, data("Steve").getComboCount());
        assertEquals(2, ProgressiveSwordItem.getLevel(player("Steve").m_21205_()));
        assertEquals(Items.f_42407_, player("Steve").m_150109_().armor[3].m_41720_());
        assertEquals(Items.f_42468_, player("Steve").m_150109_().items[1].m_41720_());
        assertEquals(3, effects("Steve").get("speed"));
        assertTrue(out.contains("[Steve] has made the advancement [Warrior]"));
        assertTrue(out.contains("nearby: lightning_bolt"));
        assertTrue(out.contains("sound entity.player.levelup"));
    }

    @Test
    void killsCountByVictimOnlyWithOnesOwnSword() throws Exception {
        // One kill each of enderman, blaze, wither_skeleton and player adds up to 9 kills, so
        // victims carry different weights, and Boss Slayer is made.
        String out = run("join Steve", "join Alex", "Steve kill enderman", "Steve kill blaze", "Steve kill wither_skeleton",
                "Steve kill player");
        assertEquals(9, data("Steve").getKills());
        assertTrue(out.contains("[Steve] has made the advancement [Boss Slayer]"));
        player("Steve").m_150109_().items[1] = new ItemStack(Items.f_42468_);
        player("Steve").m_150109_().items[2] = player("Alex").m_21205_();
        // Kills made with another item or with Alex's sword leave the count at 9.
        run("Steve select 1", "Steve kill zombie", "Steve select 2", "Steve kill zombie");
        assertEquals(9, data("Steve").getKills());
    }

    @Test
    void bloodlustStartsOnThreeQuickKillsAndEndsAfterAPause() throws Exception {
        run("join Steve", "Steve kill zombie 2");
        IPlayerSwordData data = data("Steve");
        // With the timer set 11 s back, the third kill falls outside the quick-kill window and
        // bloodlust stays off; two more quick kills then start it.
        data.setBloodlustTimer(System.currentTimeMillis() - 11000);
        run("Steve kill zombie");
        assertFalse(data.isBloodlustActive());
        assertTrue(run("Steve kill zombie 2").contains("BLOODLUST!"));
        assertTrue(data.isBloodlustActive());
        // Set 16 s back, the next kill finds the pause long enough, and stats report bloodlust
        // ended.
        data.setBloodlustTimer(System.currentTimeMillis() - 16000);
        run("Steve kill zombie");
        assertTrue(run("Steve /progressivesword stats").contains("Bloodlust Active: No"));
    }

    @Test
    void gettingHurtResetsTheCombo() throws Exception {
        // A hit after two kills drops the combo to 0.
        run("join Steve", "Steve kill zombie 2", "Steve hurt");
        assertEquals(0, data("Steve").getComboCount());
    }

    @Test
    void dyingCostsOneLevelButNeverBelowOne() throws Exception {
        // At level 1 death costs nothing and prints no loss line; from level 3 it drops to 2, with
        // kills at 0 and the received flag kept.
        assertFalse(run("join Steve", "Steve die").contains("lost one level"));
        assertEquals(1, data("Steve").getLevel());
        ServerPlayer before = player("Steve");
        String out = run("op Steve", "Steve /progressivesword setlevel 3", "Steve die");
        // Respawn swaps in a new ServerPlayer, so the level read below shows the data was carried
        // across by the clone.
        assertNotSame(before, player("Steve"));
        assertTrue(out.contains("[Steve] Your sword lost one level due to death!"));
        assertEquals(2, data("Steve").getLevel());
        assertEquals(0, data("Steve").getKills());
        assertTrue(data("Steve").hasReceivedSword());
    }

    @Test
    void energyWaveNeedsLevelSixAndXpThenCoolsDown() throws Exception {
        run("join Steve", "Steve xp 5");
        // Below level 6 use prints nothing; at level 6 with 5 XP levels it is refused and costs
        // nothing, as 10 are needed.
        assertEquals("", run("Steve use"));
        String out = run("op Steve", "Steve /progressivesword setlevel 6", "Steve use");
        assertTrue(out.contains("Need 10 XP levels to use Energy Wave!"));
        assertEquals(5, player("Steve").f_36078_);
        // 7 more makes 12; the first use spends 10, leaving the asserted 2, and the second,
        // straight after, hits the cooldown.
        out = run("Steve xp 7", "Steve spawn zombie 2", "Steve use", "Steve use");
        assertTrue(out.contains("Energy Wave unleashed!"));
        assertTrue(out.contains("Energy Wave on cooldown: "));
        assertEquals(2, player("Steve").f_36078_);
        List<Mob> zombies = console.server.overworld().m_45976_(Mob.class, player("Steve").m_20191_().m_82400_(8));
        assertEquals(2, zombies.size());
        // Both zombies found by the widened query survive with 10 health and have m_20185_ above
        // 2.
        for (Mob zombie : zombies) {
            assertEquals(10, zombie.getHealth());
            assertTrue(zombie.m_20185_() > 2);
        }
    }

    @Test
    void swordNameColourGlintTooltipAndDamageFollowTheLevel() throws Exception {
        assertTrue(run("join Steve", "Steve show").contains("[Steve]   Kills: 0/15"));
        Item item = LorviRa.PROGRESSIVE_SWORD.get();
        String[] names = {"Basic Sword", "Warrior Sword", "Knight Sword", "Hero Sword", "Legendary Sword", "Netherite Legend"};
        int[] damage = {5, 7, 10, 14, 19, 25};
        // Each level is written into the stack's tag, e.g. level 4 must give Hero Sword, m_5812_
        // false and MAINHAND damage modifiers summing to 14; m_5812_ turns true from level 5.
        for (int level = 1; level <= 6; level++) {
            ItemStack stack = new ItemStack(item);
            stack.m_41784_().m_128405_("level", level);
            assertEquals(names[level - 1], item.m_7626_(stack).getString());
            assertEquals(level >= 5, item.m_5812_(stack));
            assertEquals(damage[level - 1], item.getAttributeModifiers(EquipmentSlot.MAINHAND, stack).get(Attributes.f_22281_)
                    .stream().mapToDouble(AttributeModifier::getAmount).sum());
        }
        // The level-1 name of the held sword is styled GRAY.
        assertEquals(ChatFormatting.GRAY, item.m_7626_(player("Steve").m_21205_()).getStyle());
    }

    @Test
    void commandsCheckPermissionSourceAndTarget() throws Exception {
        // Alex is not op, so his setlevel is unknown; the console is refused for stats and
        // untargeted setlevel, a missing target is named, and help still shows the OP lines to
        // Alex, all leaving Steve at level 1.
        String out = run("join Steve", "join Alex", "Alex /progressivesword setlevel 4 Steve", "/progressivesword stats",
                "/progressivesword setkills 3 Nobody", "/progressivesword setlevel 4", "/progressivesword info",
                "/progressivesword reload", "Alex /progressivesword help");
        assertTrue(out.contains("[Alex] Unknown or incomplete command"));
        assertTrue(out.contains("This command can only be used by players."));
        assertTrue(out.contains("Player not found: Nobody"));
        assertTrue(out.contains("This command must be run by a player when no target is specified."));
        assertTrue(out.contains("Version: 1.0.0"));
        assertTrue(out.contains("Config reload not supported"));
        assertTrue(out.contains("[Alex] [OP] /progressivesword reset [player] - Reset progression"));
        assertEquals(1, data("Steve").getLevel());
        // From the console with a target, the level reaches the held sword's tag, and adding -100
        // kills floors at 0.
        run("/progressivesword setlevel 4 Steve", "/progressivesword addkills -100 Steve");
        assertEquals(4, ProgressiveSwordItem.getLevel(player("Steve").m_21205_()));
        assertEquals(0, data("Steve").getKills());
        // Once Alex is op, reset puts Steve back at level 1.
        run("op Alex", "Alex /progressivesword reset Steve");
        assertEquals(1, data("Steve").getLevel());
    }

    @Test
    void quittingAndJoiningKeepsTheSwordData() throws Exception {
        // Quitting keeps the capability data: the rejoin gives no new sword, kills stay 5 and one
        // sword is held.
        run("join Steve", "Steve kill zombie 5", "quit Steve");
        assertFalse(run("join Steve").contains("received"));
        assertEquals(5, data("Steve").getKills());
        assertEquals(1, swords("Steve"));
    }

    @Test
    void swordDataStaysWithinItsLimits() {
        PlayerSwordData data = new PlayerSwordData();
        // setLevel clamps into 1 to 6 and setKills floors at 0: 9 gives 6, 0 gives 1, -3 gives 0.
        data.setLevel(9);
        assertEquals(6, data.getLevel());
        data.setLevel(0);
        assertEquals(1, data.getLevel());
        data.setKills(-3);
        assertEquals(0, data.getKills());
    }
}
