/*
 * Registers the /progressivesword command tree and runs each subcommand against a player's
 * IPlayerSwordData capability. The help, stats and info subcommands only send text lines, while
 * setlevel, setkills, addkills, reset and reload sit behind a permission check on the source. The
 * four data-changing handlers follow one path. First, getTargetPlayer resolves the target or
 * reports an error and returns null. The handler then edits the capability inside ifPresent and
 * refreshes the held stack through ProgressiveSwordItem.updateSwordStack when it is the
 * progressive sword. Finally it sends a confirmation line.
 */
package com.lorvira.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.lorvira.LorviRa;
import com.lorvira.capability.PlayerSwordDataProvider;
import com.lorvira.item.ProgressiveSwordItem;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Sistema de comandos do mod - gerenciado por operadores
 */
@Mod.EventBusSubscriber
public class ModCommands {

    /**
     * Only showInfo reads these three constants, as fixed text.
     */
    private static final String MOD_VERSION = "1.0.0";
    private static final String MOD_AUTHOR = "LorviRa Team";
    private static final String MOD_DESCRIPTION = "A progressive sword mod with leveling system, armor rewards, and special abilities.";

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    /**
     * Builds one root node named progressivesword with a child node per subcommand. An optional
     * trailing player argument is modelled by giving a node both its own executes and a further
     * then branch. The shorter form passes null as the player name, which getTargetPlayer takes to
     * mean the source itself.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("progressivesword")
                // Comandos informativos (acessíveis a todos)
                .then(Commands.m_82127_("help")
                        .executes(ModCommands::showHelp))
                .then(Commands.m_82127_("stats")
                        .executes(ModCommands::showStats))
                .then(Commands.m_82127_("info")
                        .executes(ModCommands::showInfo))
                
                // Comandos administrativos (apenas operadores)
                .then(Commands.m_82127_("setlevel")
                        .requires(source -> source.m_6761_(2)) // Nível 2 de permissão (operador)
                        .then(Commands.m_82129_("level", IntegerArgumentType.integer(1, 6))
                                .executes(context -> setLevel(context, IntegerArgumentType.getInteger(context, "level"), null))
                                .then(Commands.m_82129_("player", StringArgumentType.word())
                                        .suggests((context, builder) -> {
                                            // Suggestions add getName() of each ServerPlayer's
                                            // m_36316_() result from the collection reached
                                            // through the source; the same block repeats for every
                                            // player argument below, and word() means a name
                                            // containing spaces cannot be typed.
                                            for (ServerPlayer player : context.getSource().m_81377_().m_6846_().m_11314_()) {
                                                builder.suggest(player.m_36316_().getName());
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> setLevel(context, IntegerArgumentType.getInteger(context, "level"), 
                                                StringArgumentType.getString(context, "player"))))))
                
                .then(Commands.m_82127_("setkills")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("kills", IntegerArgumentType.integer(0))
                                .executes(context -> setKills(context, IntegerArgumentType.getInteger(context, "kills"), null))
                                .then(Commands.m_82129_("player", StringArgumentType.word())
                                        .suggests((context, builder) -> {
                                            for (ServerPlayer player : context.getSource().m_81377_().m_6846_().m_11314_()) {
                                                builder.suggest(player.m_36316_().getName());
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> setKills(context, IntegerArgumentType.getInteger(context, "kills"), 
                                                StringArgumentType.getString(context, "player"))))))
                
                .then(Commands.m_82127_("addkills")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer())
                                .executes(context -> addKills(context, IntegerArgumentType.getInteger(context, "amount"), null))
                                .then(Commands.m_82129_("player", StringArgumentType.word())
                                        .suggests((context, builder) -> {
                                            for (ServerPlayer player : context.getSource().m_81377_().m_6846_().m_11314_()) {
                                                builder.suggest(player.m_36316_().getName());
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> addKills(context, IntegerArgumentType.getInteger(context, "amount"), 
                                                StringArgumentType.getString(context, "player"))))))
                
                .then(Commands.m_82127_("reset")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> resetPlayer(context, null))
                        .then(Commands.m_82129_("player", StringArgumentType.word())
                                .suggests((context, builder) -> {
                                    for (ServerPlayer player : context.getSource().m_81377_().m_6846_().m_11314_()) {
                                        builder.suggest(player.m_36316_().getName());
                                    }
                                    return builder.buildFuture();
                                })
                                .executes(context -> resetPlayer(context, StringArgumentType.getString(context, "player")))))
                
                .then(Commands.m_82127_("reload")
                        .requires(source -> source.m_6761_(2))
                        .executes(ModCommands::reloadConfig))
        );
    }

    /**
     * Mostra ajuda dos comandos
     */
    private static int showHelp(CommandContext<CommandSourceStack> context) {
        // Every line goes through the same call with true as its second argument; the [OP] lines
        // are shown to every caller, whether or not that caller passes the permission check.
        context.getSource().m_288197_(() -> Component.m_237113_("§6=== Progressive Sword Mod Commands ===").m_130940_(ChatFormatting.GOLD), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§a/progressivesword help - Show all commands").m_130940_(ChatFormatting.GREEN), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§a/progressivesword stats - Show your current stats").m_130940_(ChatFormatting.GREEN), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§a/progressivesword info - Show mod info").m_130940_(ChatFormatting.GREEN), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§c[OP] /progressivesword setlevel <1-6> [player] - Set sword level").m_130940_(ChatFormatting.RED), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§c[OP] /progressivesword setkills <number> [player] - Set kills").m_130940_(ChatFormatting.RED), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§c[OP] /progressivesword addkills <number> [player] - Add/remove kills").m_130940_(ChatFormatting.RED), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§c[OP] /progressivesword reset [player] - Reset progression").m_130940_(ChatFormatting.RED), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§c[OP] /progressivesword reload - Reload config").m_130940_(ChatFormatting.RED), true);
        // Nothing here can fail, so the result is always 1.
        return 1;
    }

    /**
     * Mostra estatísticas do jogador
     */
    private static int showStats(CommandContext<CommandSourceStack> context) {
        // Only a ServerPlayer source gets stats; the pattern variable binds it for the lambda
        // below, and any other source gets the error line and result 0.
        if (context.getSource().m_81373_() instanceof ServerPlayer player) {
            player.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(data -> {
                // Every value is read once into locals before the message lambdas are built, so
                // each line shows the state at this moment; the damage figure comes from whatever
                // stack this returns, which is not checked to be the progressive sword.
                ItemStack sword = player.m_21205_();
                int level = data.getLevel();
                int kills = data.getKills();
                int damage = ProgressiveSwordItem.getSwordDamage(sword);
                int combo = data.getComboCount();
                boolean bloodlust = data.isBloodlustActive();
                int totalKills = data.getTotalKills();
                
                context.getSource().m_288197_(() -> Component.m_237113_("§6=== Your Progressive Sword Stats ===").m_130940_(ChatFormatting.GOLD), true);
                context.getSource().m_288197_(() -> Component.m_237113_("§aLevel: " + level + " / 6").m_130940_(ChatFormatting.GREEN), true);
                context.getSource().m_288197_(() -> Component.m_237113_("§aKills (current level): " + kills).m_130940_(ChatFormatting.GREEN), true);
                context.getSource().m_288197_(() -> Component.m_237113_("§aTotal Kills: " + totalKills).m_130940_(ChatFormatting.GREEN), true);
                context.getSource().m_288197_(() -> Component.m_237113_("§aDamage: " + damage).m_130940_(ChatFormatting.GREEN), true);
                context.getSource().m_288197_(() -> Component.m_237113_("§aCombo: " + combo).m_130940_(ChatFormatting.GREEN), true);
                context.getSource().m_288197_(() -> Component.m_237113_("§aBloodlust Active: " + (bloodlust ? "Yes" : "No")).m_130940_(ChatFormatting.GREEN), true);
            });
            // Returns 1 even when the capability is absent and ifPresent sends nothing.
            return 1;
        } else {
            context.getSource().m_81352_(Component.m_237113_("§cThis command can only be used by players.").m_130940_(ChatFormatting.RED));
            return 0;
        }
    }

    /**
     * Mostra informações do mod
     */
    private static int showInfo(CommandContext<CommandSourceStack> context) {
        // Builds fixed lines from the three constants and reads no player state, so any source can
        // run it.
        context.getSource().m_288197_(() -> Component.m_237113_("§6=== Progressive Sword Mod Info ===").m_130940_(ChatFormatting.GOLD), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§aVersion: " + MOD_VERSION).m_130940_(ChatFormatting.GREEN), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§aAuthor: " + MOD_AUTHOR).m_130940_(ChatFormatting.GREEN), true);
        context.getSource().m_288197_(() -> Component.m_237113_("§aDescription: " + MOD_DESCRIPTION).m_130940_(ChatFormatting.GREEN), true);
        return 1;
    }

    /**
     * Define o nível da espada de um jogador
     */
    private static int setLevel(CommandContext<CommandSourceStack> context, int level, String playerName) {
        // A null target means getTargetPlayer has already sent the error, so the handler only
        // returns 0.
        ServerPlayer target = getTargetPlayer(context, playerName);
        if (target == null) return 0;

        target.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(data -> {
            // The argument type already limits level to 1..6, and PlayerSwordData.setLevel clamps
            // to the same range again; totalKills and the other fields keep their values.
            data.setLevel(level);
            data.setKills(0); // Reseta kills quando muda de nível
            
            // Atualiza a espada do jogador
            ItemStack sword = target.m_21205_();
            // The stack is refreshed only when its item is the same object as
            // LorviRa.PROGRESSIVE_SWORD.get(), and the data change still applies when it is not;
            // updateSwordStack runs after the setters, so it receives the new values.
            if (sword.m_41720_() == LorviRa.PROGRESSIVE_SWORD.get()) {
                ProgressiveSwordItem.updateSwordStack(sword, data, target);
            }
            
            // The confirmation is sent from inside ifPresent, so without the capability no message
            // appears and the command still returns 1.
            context.getSource().m_288197_(() -> Component.m_237113_("§aSet " + target.m_7755_().getString() + "'s sword level to " + level).m_130940_(ChatFormatting.GREEN), true);
        });

        return 1;
    }

    /**
     * Define o número de kills de um jogador
     */
    private static int setKills(CommandContext<CommandSourceStack> context, int kills, String playerName) {
        ServerPlayer target = getTargetPlayer(context, playerName);
        if (target == null) return 0;

        target.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(data -> {
            // Only kills is written, and this handler does not adjust level itself; for example,
            // setkills 500 on a level-2 player stores 500 kills and leaves level 2 in the data.
            data.setKills(kills);
            
            // Atualiza a espada do jogador
            ItemStack sword = target.m_21205_();
            if (sword.m_41720_() == LorviRa.PROGRESSIVE_SWORD.get()) {
                ProgressiveSwordItem.updateSwordStack(sword, data, target);
            }
            
            context.getSource().m_288197_(() -> Component.m_237113_("§aSet " + target.m_7755_().getString() + "'s kills to " + kills).m_130940_(ChatFormatting.GREEN), true);
        });

        return 1;
    }

    /**
     * Adiciona ou remove kills de um jogador
     */
    private static int addKills(CommandContext<CommandSourceStack> context, int amount, String playerName) {
        ServerPlayer target = getTargetPlayer(context, playerName);
        if (target == null) return 0;

        target.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(data -> {
            // Adds the signed amount to the current count and floors at 0: 5 kills with amount -8
            // gives max(0, -3) = 0, and with +4 gives 9. The int sum can wrap, so 2147483647 plus
            // 1 becomes -2147483648, which the floor also turns into 0.
            int newKills = Math.max(0, data.getKills() + amount);
            data.setKills(newKills);
            
            // Atualiza a espada do jogador
            ItemStack sword = target.m_21205_();
            if (sword.m_41720_() == LorviRa.PROGRESSIVE_SWORD.get()) {
                ProgressiveSwordItem.updateSwordStack(sword, data, target);
            }
            
            // The verb is picked from the sign and Math.abs strips it for display, so amount -3
            // reads as Removed 3, and an amount of 0 counts as Added.
            context.getSource().m_288197_(() -> Component.m_237113_("§a" + (amount >= 0 ? "Added" : "Removed") + " " + Math.abs(amount) + " kills from " + target.m_7755_().getString()).m_130940_(ChatFormatting.GREEN), true);
        });

        return 1;
    }

    /**
     * Reseta a progressão de um jogador
     */
    private static int resetPlayer(CommandContext<CommandSourceStack> context, String playerName) {
        ServerPlayer target = getTargetPlayer(context, playerName);
        if (target == null) return 0;

        target.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(data -> {
            // Returns every counter, timer and flag to the constructor's starting values except
            // hasReceivedSword, which this reset leaves as it was.
            data.setLevel(1);
            data.setKills(0);
            data.setBloodlustKills(0);
            data.setBloodlustTimer(0);
            data.setBloodlustActive(false);
            data.setTotalKills(0);
            data.setComboCount(0);
            data.setLastDamageTime(0);
            
            // Atualiza a espada do jogador
            ItemStack sword = target.m_21205_();
            if (sword.m_41720_() == LorviRa.PROGRESSIVE_SWORD.get()) {
                ProgressiveSwordItem.updateSwordStack(sword, data, target);
            }
            
            context.getSource().m_288197_(() -> Component.m_237113_("§aReset " + target.m_7755_().getString() + "'s progression to Level 1").m_130940_(ChatFormatting.GREEN), true);
        });

        return 1;
    }

    /**
     * Recarrega a configuração do mod
     */
    private static int reloadConfig(CommandContext<CommandSourceStack> context) {
        // Nota: Recarregar em tempo de execução não é suportado nesta versão.
        // As alterações no arquivo de configuração serão aplicadas após reiniciar o servidor.
        context.getSource().m_288197_(() -> Component.m_237113_("§aConfig reload not supported in this version. Restart server to apply config changes.").m_130940_(ChatFormatting.YELLOW), true);
        // Returns 1 although no state changes, so the command counts as succeeded.
        return 1;
    }

    /**
     * Obtém o jogador alvo (atual ou especificado por nome)
     */
    private static ServerPlayer getTargetPlayer(CommandContext<CommandSourceStack> context, String playerName) {
        ServerPlayer target;
        
        // A null name means no player argument was typed, so the source itself must be a
        // ServerPlayer; a source that is not a player has to name a target.
        if (playerName == null) {
            // Jogador atual
            if (context.getSource().m_81373_() instanceof ServerPlayer) {
                target = (ServerPlayer) context.getSource().m_81373_();
            } else {
                context.getSource().m_81352_(Component.m_237113_("§cThis command must be run by a player when no target is specified.").m_130940_(ChatFormatting.RED));
                return null;
            }
        } else {
            // Procura por nome
            target = context.getSource().m_81377_().m_6846_().m_11255_(playerName);
            // A null result means no player matched the given name; the error is reported here and
            // the caller returns 0.
            if (target == null) {
                context.getSource().m_81352_(Component.m_237113_("§cPlayer not found: " + playerName).m_130940_(ChatFormatting.RED));
                return null;
            }
        }
        
        // Never null on this path, because each failure branch above has already sent its error
        // line and returned null.
        return target;
    }
}
