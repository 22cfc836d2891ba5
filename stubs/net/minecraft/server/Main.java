// Stand-in for the dedicated server's console: loads the mod as Forge would and turns typed lines into game events.
package net.minecraft.server;

import com.fasterxml.jackson.dataformat.toml.TomlMapper;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    private static final String USAGE = "Usage: join|quit|op <name>, /<command>, or <name> followed by /<command>,"
            + " kill <mob> [n], spawn <mob> [n], hurt, die, use, tick [n], xp <levels>, select <slot>, show";
    private static boolean modLoaded;
    public final MinecraftServer server;

    public Main() throws Exception {
        if (!modLoaded) {
            loadMod();
            modLoaded = true;
        }
        server = new MinecraftServer();
    }

    public static void main(String[] args) throws Exception {
        Main console = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) console.handle(line.trim());
        }
    }

    // As FML does: mods.toml names the mod, its classpath entry holds the @Mod class and the subscribers
    private static void loadMod() throws Exception {
        URL modsToml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        Map<?, ?> toml = new TomlMapper().readValue(modsToml, Map.class);
        // Only the first mods entry is read, whereas FML loads every mod the file lists.
        String modId = (String) ((Map<?, ?>) ((List<?>) toml.get("mods")).get(0)).get("modId");
        List<Class<?>> classes = classesBeside(modsToml);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            // Every annotated class goes on the Forge bus, whatever bus or side its annotation
            // names, whereas FML puts bus = MOD subscribers on the mod event bus and skips those
            // meant for the other side.
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // A single RegisterEvent serves every registry here, whereas Forge posts one per registry.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        ModLoadingContext.get().loadConfigs(modId);
    }

    private static List<Class<?>> classesBeside(URL modsToml) throws IOException, URISyntaxException, ClassNotFoundException {
        // Two parents up from META-INF/mods.toml is taken as the classpath root, and Path.of opens
        // it only when that root is a directory, whereas FML also scans mod jars.
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader()));
            }
        }
        return classes;
    }

    public void handle(String line) {
        String[] words = line.split(" +");
        PlayerList players = server.m_6846_();
        ServerLevel level = server.overworld();
        try {
            if (line.startsWith("/")) {
                perform(new CommandSourceStack(server, null, 4), line.substring(1));
            } else if (words.length == 2 && words[0].equals("join")) {
                System.out.println(words[1] + " joined the game");
                players.join(words[1]);
            } else if (words.length == 2 && words[0].equals("op")) {
                players.op(words[1]);
                System.out.println("Made " + words[1] + " a server operator");
            } else {
                String name = words[0].equals("quit") && words.length == 2 ? words[1] : words[0];
                ServerPlayer player = players.m_11255_(name);
                if (player == null) {
                    System.out.println(words.length > 1 ? "No player is online as " + name : USAGE);
                } else if (words[0].equals("quit")) {
                    players.quit(player);
                    System.out.println(name + " left the game");
                } else if (words.length > 1 && words[1].startsWith("/")) {
                    perform(new CommandSourceStack(server, player, players.getPermissionLevel(player)), line.substring(line.indexOf('/') + 1));
                } else {
                    playerAction(player, words, level);
                }
            }
        } catch (NumberFormatException e) {
            System.out.println(USAGE);
        }
    }

    private void perform(CommandSourceStack source, String command) {
        try {
            server.getDispatcher().execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    private void playerAction(ServerPlayer player, String[] words, ServerLevel level) {
        String verb = words.length > 1 ? words[1] : "";
        boolean mobs = verb.equals("kill") || verb.equals("spawn");
        int count = words.length > (mobs ? 3 : 2) ? Integer.parseInt(words[mobs ? 3 : 2]) : 1;
        ItemStack held = player.m_21205_();
        switch (mobs && words.length < 3 ? "" : verb) {
            case "kill", "spawn" -> {
                for (int i = 0; i < count; i++) {
                    Mob mob = new Mob(EntityType.byName(words[2]), level);
                    mob.m_6027_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_());
                    if (verb.equals("spawn")) {
                        level.m_7967_(mob);
                    } else {
                        // Killing skips damage entirely: the held item's hit hook runs once per
                        // mob, a death event is posted at once, and the mob never joins the level,
                        // whereas in Minecraft that hook runs only after an attack lands and death
                        // comes when health reaches zero.
                        if (!held.isEmpty()) held.m_41720_().m_7579_(held, mob, player);
                        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(mob, new DamageSource(player)));
                    }
                }
            }
            case "hurt" -> player.m_6469_(new DamageSource(new Mob(EntityType.byName("zombie"), level)), 2);
            case "die" -> {
                System.out.println(player.m_36316_().getName() + " died");
                MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, new DamageSource(null)));
                server.m_6846_().respawn(player);
            }
            case "use" -> {
                if (!held.isEmpty()) held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
            }
            case "tick" -> {
                for (int i = 0; i < count; i++) tick(player, level);
            }
            case "xp" -> player.m_6749_(count);
            case "select" -> {
                if (count < 0 || count > 8) throw new NumberFormatException();
                player.m_150109_().selected = count;
            }
            case "show" -> show(player, level);
            default -> System.out.println(USAGE);
        }
    }

    private void tick(ServerPlayer player, ServerLevel level) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        Inventory inventory = player.m_150109_();
        // Only the main item slots are ticked, whereas Minecraft's inventory tick also covers the
        // armour and offhand stacks.
        for (int slot = 0; slot < inventory.items.length; slot++) {
            ItemStack stack = inventory.items[slot];
            if (!stack.isEmpty()) stack.m_41720_().m_6883_(stack, level, player, slot, slot == inventory.selected);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    private void show(ServerPlayer player, ServerLevel level) {
        String name = "[" + player.m_36316_().getName() + "] ";
        ItemStack held = player.m_21205_();
        if (held.isEmpty()) {
            System.out.println(name + "holding nothing");
        } else {
            Component itemName = held.m_41720_().m_7626_(held);
            double damage = held.m_41720_().getAttributeModifiers(EquipmentSlot.MAINHAND, held).get(Attributes.f_22281_)
                    .stream().mapToDouble(AttributeModifier::getAmount).sum();
            System.out.println(name + "holding " + describe(held) + (itemName.getStyle() != null ? " (" + itemName.getStyle().name().toLowerCase() + ")" : "")
                    + (held.m_41720_().m_5812_(held) ? ", glinting" : "") + ", attack damage +" + damage);
            List<Component> tooltip = new ArrayList<>();
            held.m_41720_().m_7373_(held, level, tooltip, TooltipFlag.NORMAL);
            tooltip.forEach(tip -> System.out.println(name + "  " + tip.plainText()));
        }
        StringJoiner effects = new StringJoiner(", ");
        for (MobEffectInstance effect : player.getActiveEffects()) effects.add(effect.getEffect().name() + " (amplifier " + effect.getAmplifier() + ")");
        System.out.println(name + "effects: " + effects);
        StringJoiner armour = new StringJoiner(", ");
        for (ItemStack piece : player.m_150109_().armor) {
            if (!piece.isEmpty()) armour.add(describe(piece));
        }
        System.out.println(name + "armour: " + armour);
        System.out.println(name + "xp level: " + player.f_36078_);
        System.out.println(name + "advancements: " + String.join(", ", player.m_8960_().getEarned()));
        StringJoiner nearby = new StringJoiner(", ");
        for (Entity entity : level.m_45976_(Entity.class, player.m_20191_().m_82400_(8))) {
            if (entity instanceof ItemEntity item) {
                nearby.add("item " + describe(item.getItem()));
            } else if (!(entity instanceof LivingEntity living)) {
                nearby.add(entity.m_6095_().toString());
            } else if (entity != player) {
                nearby.add(entity.m_7755_().getString() + " (health " + living.getHealth() + ")");
            }
        }
        System.out.println(name + "nearby: " + nearby);
        StringJoiner heard = new StringJoiner(", ");
        level.takeHeard().forEach((what, times) -> heard.add(what + " x" + times));
        System.out.println(name + "sounds and particles: " + heard);
    }

    private static String describe(ItemStack stack) {
        StringJoiner enchantments = new StringJoiner(", ", " [", "]").setEmptyValue("");
        stack.getEnchantments().forEach((enchantment, lvl) -> enchantments.add(ForgeRegistries.ENCHANTMENTS.getKey(enchantment).path() + " " + lvl));
        return stack.m_41720_().m_7626_(stack).plainText() + enchantments;
    }
}
