/*
 * Holds the game's fixed UI and story texts as enum constants, each carrying its text. translate
 * returns a string unchanged while the static encoding is gbk; otherwise it looks the string up in
 * the static messages table and falls back to the input. Both statics are package-visible and
 * shared by all constants, so changing either one affects every later translate call.
 */
package com.jalvivio.config;

import java.util.Properties;

public enum Tip {
	get("获得"),// 0

	cg1("公元3014年，\n“审判日”2点14分,\n外星人邪恶的魔爪终于伸向蔚蓝地球...."),// 1
	cg2("“审判日”3：17分，\n地球联盟开始迎击外星科技的挑战 ，\n机甲魔神马上组装完毕， \n是末日还是胜利...."),// 2
	cg3("“审判日”最终还是没到来。。。\n机甲魔神粉碎了敌人的核心星球。\n公元3015年，这是人类史上最伟大的胜利。\n所有人都等待着英雄们的凯旋归来。。。"),// 3

	teach1("天尊号已研发成功！"),// 4
	teach2("“战机强化”开启！"),// 5
	teach3("你好，我是助手丽娜。"),// 6
	teach4("魔神机甲是由三部分组成。\n目前只研发出超凡号,\n请立刻前往战场，\n为联盟争取研发时间。"),// 7
	teach5("恭喜你，机甲魔神成功开启！"),// 8
	teach6("“Boss挑战”开启！"),// 9
	teach7("战机的中心是支持飞机的动力源,\n只要不被击中就可以继续战斗！"),// 10
	teach8("点击左下图标，释放必杀"),// 11
	teach9("点击右下图标，释放护盾。"),// 12
	teach10("恭喜你通过一关，别高兴的太早，\n这仅仅是个开始。"),// 13
	teach11("不停地吃道具就可以发动战\n机的魔装机甲！"),//14
	teach12("强化自己的战机，使其变得更为\n强力！"),//15
	teach13("强化战机，使自己的\n飞机更给力！"),//16

	locked("暂未开启！"),// 17
	locked1("请完成上一个难度！"),
	locked2("需要机体强化所有等级达到"),//19

	shield1("护盾X1"),// 20
	bomb1("必杀X1"),// 21
	life1("生命X1"),// 22
	crystal("宝石X"),// 23

	gift1("恭喜你获得宝石"),// 24
	gift2("恭喜你获得新手礼包，"),// 25
	gift3("护盾X1，必杀X1"),// 26
	gift4("恭喜你获得豪华礼包！"),// 27
	gift5("恭喜你获得"),// 28

	gift6("获得护盾X2,必杀X2,宝石X10000"),// 29

	rank1("通过地球关开启"),
	rank2("通过第一关"),
	rank6("第六关后并且机体强化所有等级达到2级开启"),
	rank10("第十关后并且机体强化所有等级达到3级开启"),

	storyBegin1("战机的中心是支持飞机的动力源,\n只要不被击中就可以继续战斗！"),
	storyBegin2("不停地吃道具就可以发动\n战机的变身攻击！"),
	storyBegin3("强化自己的战机，使其变\n得更为强大！"),
	storyBegin4("“天尊号”发射跟踪弹，可以\n在任何位置攻击敌人。"),
	storyBegin5("BOSS挑战有3个难度，打通前\n两个难度才能开启“困难”难度。"),
	storyBegin6("“天命号”研发即将完成，\n战机强化功能适用于所有机型。"),
	storyBegin7("“天命号”火力很强大，敌\n人将在他的激光笼罩下灰飞烟灭。"),
	storyBegin8("必杀攻击攻防一体，在适当的时\n候使用，事半功倍。"),
	storyBegin9("BOSS挑战中可以获得宝石，\n必杀，护盾等奖励。"),
	storyBegin10("机甲魔神即将充能完毕！\n胜利的曙光近在眼前！"),
	storyBegin11("机甲魔神是集所有战机为\n一身，让敌人在他面前颤抖吧。"),
	storyBegin12("人类命运就掌握在你手中，在\n击退所有敌人前不要停止开火！"),

	storyEnd1("敌人的下一个目标是“卡斯塔殖\n民地”，立即前往！"),
	storyEnd2("敌人派遣出了高火力机甲，\n前往“红石星”做好迎击准备！"),
	storyEnd3("已探出敌方根据地在“霍夫曼星\n”，立即前往摧毁它！"),
	storyEnd4("决战时刻即将到来，敌人派出了\n最强机甲，胜败在此一举！"),
	storyEnd5("敌人准备复活阵亡的部下，\n请务必阻止他！"),
	storyEnd6("虽然击败了“冥界骑士”，但敌\n人的机甲还是重生并且进化了。"),
	storyEnd7("变异后的敌人异常强大，\n希望在哪儿？"),
	storyEnd8("敌人强大的让人绝望，\n拥有信仰的我们永远不会输！"),
	storyEnd9("战争的最终总有胜负，\n而这一战将被谁终结？"),
	storyEnd10("机甲魔神到来！\n敌人无力回天，胜利在望。"),
	storyEnd11("即将迎来最后一站，\n这也将是你面临的最艰巨的挑战！"),
	storyEnd12("这是难忘的一天，我们赢了！\n向你致敬，英雄！"),
	

	getShield1("获得护盾X1"),
	help("拖动战机：控制战机上下左右移动;\n点击左下核弹图标：召唤自爆炸弹\n机甲编队;\n点击右下护盾图标：使用护盾，将\n屏幕中的敌机子弹转化成资源；\n点击右上暂停图标：暂停游戏\n进入系统选择菜单。"),
	about("游戏名称：霹雳雷电\n游戏类型：飞行射击类\n开发公司：蓝海数码");

	/**
	 * gbk is the default, under which translate does no lookup.
	 */
	static Encoding encoding = Encoding.gbk;
	static Properties messages = new Properties();

	String text;

	private Tip(String s) {
		text = s;
	}

	/**
	 * Returns the built-in text as written, without going through translate.
	 */
	public final String getText() {
		return text;
	}

	public static String translate(String s) {
		if (encoding != Encoding.gbk) {
			// getProperty with a default returns s itself when no entry matches, so a missing key
			// shows the original text.
			return messages.getProperty(s, s);
		} else {
			return s;
		}
	}

}
