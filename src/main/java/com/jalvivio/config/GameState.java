/*
 * Keeps the player's progress and run state in static fields: coins, lifetime score and damage,
 * lives, shields, bombs, weapon level, kills, per-level and counter tables, and unlock flags.
 * applyConfig and refreshStats derive the upgrade-driven values from Upgrade.upgrades entries 0 to
 * 5, and each compute method first clamps a level to 0..5. Several mutators unlock Achievement ids
 * once a total passes a threshold, and shield and bomb changes also update the player plane or the
 * HUD tip. load and save move the persistent subset through one fixed binary order, which also
 * includes fields held by the menu and plane unlock screens.
 */
package com.jalvivio.config;

import com.talvodor.ui.plane.PlayerPlane;
import com.talvodor.ui.plane.BossBar;
import com.e.a.b.planeselect.MainMenuScreen;
import com.e.a.b.planeselect.PlaneUnlockScreen;
import com.game.hud.HudOverlay;
import com.game.hud.StageManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GameState
{
  private static BossBar screen;
  private static int coins;
  private static int coinRemainder;
  private static int round = 1;
  private static int challengeLevel = 1;
  private static int lives = 2;
  private static int level;
  private static int kills;
  private static int shieldCount = 0;
  private static int bombCount = 0;
  private static int weaponLevel;
  private static int maxWeaponLevel;
  /**
   * The defaults of slots, comboLimit and baseValue equal what applyConfig gives at upgrade level
   * 0: 0+3, 0+5 and 0*20+100.
   */
  private static int slots = 3;
  private static int levelCap;
  private static int comboLimit = 5;
  private static int bonusBase = 0;
  private static int bonusRate = 0;
  private static int baseValue = 100;
  private static int totalScore;
  private static int totalDamage;
  private static int coinBonusPercent = 0;
  private static boolean soundOn;
  private static boolean tutorialDone;
  private static byte version = 0;
  /**
   * One byte per level, indexed by level in updateCounters, so level must stay within 0..3 there.
   */
  private static byte[] flags = new byte[4];
  private static byte[] counters = new byte[12];
  /**
   * All twenty entries are written by save and read back by load.
   */
  private static boolean[] unlocked = new boolean[20];
  
  /**
   * Must run before resetWeaponLevel, which copies maxWeaponLevel. Example: upgrade 0 at level 3
   * gives coinBonusPercent 60, and upgrade 2 at level 3 gives maxWeaponLevel (3+1)/2 = 2 and
   * bonusBase 3/2*50 = 50.
   */
  public static void applyConfig()
  {
    coinBonusPercent = computeBaseValue(Upgrade.upgrades[0].getLevel());
    refreshStats();
    // This local shadows the field, so the current weapon level is not changed here.
    int weaponLevel = Upgrade.upgrades[2].getLevel();
    maxWeaponLevel = computeSlots(weaponLevel);
    bonusBase = computeBonusValue(weaponLevel);
    
    slots = (Upgrade.upgrades[3].getLevel() + 3);
    comboLimit = (Upgrade.upgrades[4].getLevel() + 5);
    baseValue = (Upgrade.upgrades[5].getLevel() * 20 + 100);
  }
  
  public static void refreshStats()
  {
    // Example: upgrade 1 at level 4 gives levelCap (4+1)/2*2 = 4 and bonusRate 4/2*50 = 100.
    int level = Upgrade.upgrades[1].getLevel();
    levelCap = computeGroupCount(level);
    bonusRate = computeRate(level);
  }
  
  public static void setScreen(BossBar screen)
  {
    GameState.screen = screen;
  }
  
  public static BossBar getScreen()
  {
    return screen;
  }
  
  public static void setChallengeLevel(int value)
  {
    challengeLevel = value;
  }
  
  public static int getChallengeLevel()
  {
    return challengeLevel;
  }
  
  public static void setCounterValue(int index, int value)
  {
    // The value is cast to a byte, so anything above 127 wraps negative.
    counters[index] = ((byte)value);
    // Achievements 27 upward unlock once per unit of the smallest of the twelve counters; a
    // minimum of 2 unlocks 27 and 28, and a zero or negative minimum unlocks none.
    int min = counters[0];
    for (byte val : counters)
    {
      min = Math.min(val, min);
    }
    for (int i = 0; i < min; i++) {
      Achievement.unlock(i + 27);
    }
  }
  
  public static void setUnlocked(int index, boolean value)
  {
    unlocked[index] = value;
  }
  
  public static int getLives()
  {
    return lives;
  }
  
  public static int loseLife()
  {
    // There is no lower bound, and the caller gets the new count.
    return --lives;
  }
  
  public static int addLife()
  {
    return ++lives;
  }
  
  public static void setLives(int lives)
  {
    GameState.lives = lives;
  }
  
  public static int getShieldCount()
  {
    return shieldCount;
  }
  
  public static int addShield()
  {
    shieldCount += 1;
    // The player plane is told to redraw its shield after the count changes.
    StageManager.getPlayer().updateShield();
    return shieldCount;
  }
  
  public static int useShield()
  {
    return --shieldCount;
  }
  
  public static void setShieldCount(int count)
  {
    shieldCount = count;
    StageManager.getPlayer().updateShield();
  }
  
  public static int getBombCount()
  {
    return bombCount;
  }
  
  public static int addBomb()
  {
    // Gaining a bomb hides the HUD tip whenever the tip group exists.
    if (HudOverlay.tipGroup != null) {
      HudOverlay.tipGroup.setVisible(false);
    }
    return ++bombCount;
  }
  
  /**
   * Once any bomb is counted, the tip group is hidden. addBomb always hides it.
   */
  public static void setBombCount(int count)
  {
    bombCount = count;
    if ((HudOverlay.tipGroup != null) && (bombCount > 0)) {
      HudOverlay.tipGroup.setVisible(false);
    }
  }
  
  public static int getWeaponLevel()
  {
    return weaponLevel;
  }
  
  public static void resetWeaponLevel()
  {
    // Returns to the cap set by applyConfig, then reapplies the user config.
    weaponLevel = maxWeaponLevel;
    UserConfig.apply();
  }
  
  public static int upgradeWeapon()
  {
    // The weapon level stops at 4, and UserConfig.apply runs only when the level actually rises.
    if (weaponLevel < 4)
    {
      weaponLevel += 1;
      UserConfig.apply();
    }
    return weaponLevel;
  }
  
  public static void setWeaponLevel(int level)
  {
    weaponLevel = Math.min(weaponLevel, 4);
    // UserConfig.apply runs only when the stored level differs from the requested one.
    if (weaponLevel != level)
    {
      weaponLevel = level;
      UserConfig.apply();
    }
  }
  
  public static int getMaxGroup()
  {
    return slots;
  }
  
  public static void nextRound()
  {
    round += 1;
  }
  
  public static int getRound()
  {
    return round;
  }
  
  public static void resetRound()
  {
    round = 1;
  }
  
  public static int getCoins()
  {
    return coins;
  }
  
  public static void addCoins(int amount)
  {
    // Coins are spendable, while totalScore only grows; subtractCoins lowers coins alone, so
    // spending never undoes these thresholds.
    coins += amount;
    totalScore += amount;
    if (totalScore >= 10000) {
      Achievement.unlock(13);
    }
    if (totalScore >= 50000) {
      Achievement.unlock(14);
    }
    if (totalScore >= 100000) {
      Achievement.unlock(15);
    }
  }
  
  /**
   * With coinBonusPercent 20 and amount 7, bonus is 140, so 8 coins are added and 40 goes to the
   * remainder.
   */
  public static void addCoinsWithBonus(int amount)
  {
    int bonus = coinBonusPercent * amount;
    addCoins(bonus / 100 + amount);
    // fractions of the percentage bonus accumulate until they make a whole coin
    coinRemainder = bonus % 100 + coinRemainder;
    // For non-negative amounts, the new fraction is at most 99 and the old remainder stays below
    // 100, so one subtraction is enough to bring it back under 100.
    if (coinRemainder >= 100)
    {
      addCoins(1);
      coinRemainder -= 100;
    }
  }
  
  public static void subtractCoins(int amount)
  {
    coins -= amount;
  }
  
  public static int getTotalScore()
  {
    return totalScore;
  }
  
  public static int getTotalDamage()
  {
    return totalDamage;
  }
  
  public static void addDamage(int amount)
  {
    // The thresholds are tested on every call, so each matching unlock is requested again after it
    // is passed.
    totalDamage = (totalDamage + amount);
    if (totalDamage >= 100000) {
      Achievement.unlock(16);
    }
    if (totalDamage >= 200000) {
      Achievement.unlock(17);
    }
    if (totalDamage >= 500000) {
      Achievement.unlock(18);
    }
  }
  
  public static void setSoundOn(boolean enabled)
  {
    soundOn = enabled;
  }
  
  public static boolean isSoundOn()
  {
    return soundOn;
  }
  
  public static void setLevel(int level)
  {
    GameState.level = level;
  }
  
  public static int getLevel()
  {
    return level;
  }
  
  public static byte getCounterAt(int index)
  {
    return counters[index];
  }
  
  public static void updateCounters()
  {
    // The count per level saturates at 127 so the byte cannot overflow.
    if (flags[level] < Byte.MAX_VALUE) {
      flags[level] += 1;
    }
    // Stops at the first level cleared fewer than 3 times, and unlocks achievement 9 only when all
    // four entries reach 3.
    for (int i = 0; i < flags.length; i++) {
      if (flags[i] < 3) {
        break;
      }
      if (i == flags.length - 1) {
        Achievement.unlock(9);
      }
    }
  }
  
  public static void resetLevelCap()
  {
    levelCap = 6;
  }
  
  public static int getLevelCap()
  {
    return levelCap;
  }
  
  /**
   * Levels 0 to 5 map to 0, 2, 2, 4, 4, 6.
   */
  public static int computeGroupCount(int level)
  {
    level = Math.max(0, Math.min(5, level));
    return (level + 1) / 2 * 2;
  }
  
  public static int computeRate(int level)
  {
    level = Math.max(0, Math.min(5, level));
    // Levels 0 to 5 map to 0, 0, 50, 50, 100, 100.
    return level / 2 * 50;
  }
  
  public static int computeSlots(int level)
  {
    level = Math.max(0, Math.min(5, level));
    // Levels 0 to 5 map to 0, 1, 1, 2, 2, 3.
    return (level + 1) / 2;
  }
  
  public static int getBonusRate()
  {
    // The result is a percentage where 100 means no bonus; a bonusRate of 50 gives 150.
    return (bonusRate + 100) * 100 / 100;
  }
  
  public static int computeBaseValue(int level)
  {
    level = Math.max(0, Math.min(5, level));
    // Ranges from 0 to 100 in steps of 20.
    return level * 20;
  }
  
  public static int computeBonusValue(int level)
  {
    level = Math.max(0, Math.min(5, level));
    return level / 2 * 50;
  }
  
  public static int getBonusPercent()
  {
    // Like getBonusRate, a bonusBase of 50 gives 150.
    return (bonusBase + 100) * 100 / 100;
  }
  
  public static int getBaseValue()
  {
    return baseValue;
  }
  
  public static int getKills()
  {
    return kills;
  }
  
  public static void addKill()
  {
    kills += 1;
    if (kills >= 500) {
      Achievement.unlock(10);
    }
    if (kills >= 1000) {
      Achievement.unlock(11);
    }
    if (kills >= 2000) {
      Achievement.unlock(12);
    }
  }
  
  public static float getScreenProgress()
  {
    PlayerPlane player = StageManager.getPlayer();
    // Reports 0 when no player plane exists, such as outside a stage.
    return player == null ? 0.0F : player.getPowerTimer();
  }
  
  // the field order here must match save()
  public static void load(DataInputStream input) throws IOException
  {
    version = input.readByte();
    tutorialDone = input.readBoolean();
    // save writes calendar fields 1, 2 and 5, the second plus one, into these three slots, so load
    // reads them back as the start year, month and day.
    MainMenuScreen.startYear = input.readInt();
    MainMenuScreen.startMonth = input.readInt();
    MainMenuScreen.startDay = input.readInt();
    MainMenuScreen.dayStreak = input.readByte();
    PlaneUnlockScreen.pendingLoad = input.readBoolean();
    MainMenuScreen.soundEnabled = input.readBoolean();
    // round, lives and level are saved as signed bytes, and shieldCount and bombCount as shorts.
    // Larger values do not survive a save and load.
    round = input.readByte();
    lives = input.readByte();
    level = input.readByte();
    kills = input.readInt();
    shieldCount = input.readShort();
    coins = input.readInt();
    totalScore = input.readInt();
    totalDamage = input.readInt();
    bombCount = input.readShort();
    input.readFully(counters);
    input.readFully(flags);
    // This array must have the same length at load as at save, otherwise every value after it is
    // read out of place.
    for (int i = 0; i < PlaneUnlockScreen.unlocked.length; i++) {
      PlaneUnlockScreen.unlocked[i] = input.readBoolean();
    }
    for (int i = 0; i < unlocked.length; i++) {
      unlocked[i] = input.readBoolean();
    }
  }
  
  public static void save(DataOutputStream out)
    throws IOException
  {
    out.writeByte(version);
    out.writeBoolean(tutorialDone);
    out.writeInt(MainMenuScreen.calendar.get(1));
    out.writeInt(MainMenuScreen.calendar.get(2) + 1);
    out.writeInt(MainMenuScreen.calendar.get(5));
    out.writeByte(MainMenuScreen.dayStreak);
    out.writeBoolean(PlaneUnlockScreen.pendingLoad);
    out.writeBoolean(MainMenuScreen.soundEnabled);
    out.writeByte(round);
    out.writeByte(lives);
    out.writeByte(level);
    out.writeInt(kills);
    out.writeShort(shieldCount);
    out.writeInt(coins);
    out.writeInt(totalScore);
    out.writeInt(totalDamage);
    out.writeShort(bombCount);
    out.write(counters);
    out.write(flags);
    for (int i = 0; i < PlaneUnlockScreen.unlocked.length; i++) {
      out.writeBoolean(PlaneUnlockScreen.unlocked[i]);
    }
    for (int i = 0; i < unlocked.length; i++) {
      out.writeBoolean(unlocked[i]);
    }
  }
  
  public static boolean isUnlocked(int index)
  {
    return unlocked[index];
  }
}
