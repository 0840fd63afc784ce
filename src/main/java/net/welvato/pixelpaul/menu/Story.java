/*
 * Supplies the scripted Message shown at the start and end of each level, chosen by chapter and
 * level number. get resets TileBlinker and then hands off to one builder per chapter, while
 * getEndMess builds the end-of-level messages in place. Every message is built the same way: a
 * Message is created at a starting pair of coordinates, and its lines are added with addString,
 * sometimes with moveTo calls in between. The exit is then set with setExit, and make is called
 * last. Any chapter or level without a matching branch yields null, so callers must handle a
 * missing message.
 */
package net.welvato.pixelpaul.menu;

import net.welvato.pixelpaul.game.Message;
import net.welvato.pixelpaul.game.graphics.TileBlinker;

/**
 * The story of Pixel Paul
 * 
 */
public class Story {

	/**
	 * Get message for the start of the level
	 * 
	 * @param chp
	 *            Chapter
	 * @param lvl
	 *            Level
	 * @return The message
	 */
	public static Message get(int chp, int lvl) {
		// The reset runs on every call, before the chapter lookup and even when the result is
		// null. Chapter one levels 12, 13 and 14 call init again after building their message,
		// which overrides this reset. Every other level keeps these values.
		TileBlinker.init(0, 1, 0);
		// Only chapters 1 to 3 have scripts. For example, get(4, 1) passes all three checks and
		// returns null.
		if (chp == 1) return getChapterOne(lvl);
		if (chp == 2) return getChapterTwo(lvl);
		if (chp == 3) return getChapterThree(lvl);
		return null;
	}

	/**
	 * Get message for the end of the level
	 * 
	 * @param c
	 *            Chapter
	 * @param lv
	 *            Level
	 * @return The message, or null if the level has none
	 */
	public static Message getEndMess(int c, int lv) {
		// Unlike get, this method never touches TileBlinker. Each matching branch returns its
		// message right away, so the variable is only assigned inside those branches.
		Message message;
		// Chapter one has end messages only for levels 1, 5, 13 and 15. Chapters two and three
		// have one only for level 15.
		if (c == 1) {
			// chp 1 end
			if (lv == 1) {
				// Every end message in this method starts at (100, 460) and uses the exit (-100,
				// 50), whatever the chapter.
				message = new Message(100, 460);
				message.addString("Goodbye.");
				message.setExit(-100, 50);
				// make comes after all strings and the exit are set. Each branch in this class
				// follows that order before handing the message back.
				message.make();
				return message;
			} else if (lv == 5) {
				message = new Message(100, 460);
				message.addString("They are all useless creature.");
				message.addString("Freedom? Justice? Treasure? /:");
				message.addString("They are all useless!");
				message.addString("What you need is me.");
				message.setExit(-100, 50);
				message.make();
				return message;
			} else if (lv == 13) {
				message = new Message(100, 460);
				message.addString("The world is dying. /::");
				message.addString("Im afraid. /:::");
				// moveTo is placed between addString calls, so its position in the call sequence
				// decides which later strings it applies to. Reordering these calls changes how
				// the text is laid out.
				message.moveTo(150, 470);
				message.addString("You need to fix the world.");
				// The second moveTo goes back to the same x as the opening position (100 versus
				// 440 is not the same, so the lines after it use the new pair 440, 460). The lines
				// before the first move keep the constructor's pair.
				message.moveTo(440, 460);
				message.addString("Creature.");
				message.addString("I trust you. /::::");
				message.setExit(-100, 50);
				message.make();
				return message;
			} else if (lv == 15) {
				// After completing chapter one.
				message = new Message(100, 460);
				message.addString("These small, blue cubes.");
				message.addString("They are the solution.");
				message.moveTo(150, 470);
				message.addString("Somehow I can feel it.");
				message.moveTo(440, 460);
				message.addString("Collect all of them.");
				message.addString("That will save us.");
				message.addString("...");
				message.addString("I mean you.");
				message.addString("There is no hope for me.");
				message.setExit(-100, 50);
				message.make();
				return message;
			}
		} else if (c == 2) {
			// end chp2
			if (lv == 15) {
				message = new Message(100, 460);
				message.addString("You have gotten far, creature.");
				message.addString("30 cubes now?");
				message.moveTo(150, 470);
				message.addString("You are doing good.");
				message.moveTo(440, 460);
				message.addString("You still have a long way though.");
				message.addString("But atleast you have company.");
				message.addString("Continue!");
				message.setExit(-100, 50);
				message.make();
				return message;
			}
		} else if (c == 3) {
			// end chp 3
			if (lv == 15) {
				message = new Message(100, 460);
				message.addString("Thanks creature.");
				message.addString("You give me hope.");
				message.setExit(-100, 50);
				message.make();
				return message;
			}
		}

		// This is reached for chapters other than 1 to 3, and for any level without a branch. For
		// example, getEndMess(1, 2) and getEndMess(2, 14) both end here.
		return null;
	}

	/**
	 * This builds the chapter-one start message. It covers levels 1 to 8 and 10 to 15, so level 9,
	 * and any level outside 1 to 15, falls to the final else and gives null.
	 */
	private static Message getChapterOne(int lvl) {
		Message message;
		if (lvl == 1) {
			// First level
			message = new Message(100, 460);
			message.addString("...what?");
			message.addString("What is this?");
			message.moveTo(150, 470);
			message.addString("Who are you?");
			message.moveTo(440, 460);
			message.addString("You dont belong here, creature.");
			message.addString("Please leave.");
			message.moveTo(300, 100);
			message.addString("Thank you.");
			message.setExit(-100, 50);
			message.make();
		} else if (lvl == 2) {
			// Levels 2 and 3 start at (300, 560), levels 4 and 5 at (608, 410), and levels 6 and 7
			// at (540, 410). From level 8 onward, the start is (200, 410).
			message = new Message(300, 560);
			message.addString("You are still here.");
			message.moveTo(340, 392);
			message.addString("The universe is so big, yet you are here.");
			message.addString("I asked you to leave.");
			message.addString("You wont listen to me.");
			message.setExit(-100, 300);
			message.make();
		} else if (lvl == 3) {
			message = new Message(300, 560);
			message.addString("I have this urge to help you.");
			message.moveTo(340, 392);
			message.addString("So I will.");
			message.addString("But I need you to listen.");
			message.moveTo(340, 560);
			message.addString("You must trust me.");
			// Level 3 uses a positive exit pair (500, 800), unlike the (-100, y) exits used by
			// most chapter-one levels.
			message.setExit(500, 800);
			message.make();
		} else if (lvl == 4) {
			message = new Message(608, 410);
			message.addString("Creature. Listen.");
			message.moveTo(100, 500);
			message.addString("I know something.");
			message.addString("You need to carry on.");
			message.addString("Im not sure how I know.");
			message.addString("I just do.");
			message.setExit(-100, 600);
			message.make();
		} else if (lvl == 5) {
			message = new Message(608, 410);
			message.addString("Creature.");
			message.moveTo(100, 500);
			message.addString("What do you seek?");
			message.addString("Freedom? Justice? Treasure?");
			message.moveTo(100, 200);
			message.addString("In the end, all are useless.");
			message.addString("What you really need is me.");
			message.addString("I can help you.");
			message.setExit(-100, 300);
			message.make();
		} else if (lvl == 6) {
			message = new Message(540, 410);
			message.addString("Creature.");
			message.moveTo(100, 500);
			message.addString("Did you know?");
			message.addString("Eventually we all end up the same.");
			message.addString("Dead.");
			message.addString("I can help you through this.");
			message.addString("But Only if you listen.");
			message.setExit(-100, 300);
			message.make();
		} else if (lvl == 7) {
			message = new Message(540, 410);
			message.addString("Creature, I will help you.");
			message.moveTo(100, 400);
			message.addString("There is only one way forward.");
			message.addString("This time its located above your head.");
			message.addString("You should go there.");
			message.addString("Move on.");
			message.setExit(-100, 300);
			message.make();
		} else if (lvl == 8) {
			message = new Message(200, 410);
			message.addString("Listen.");
			message.addString("Some elements are not eternal.");
			message.addString("Some will vanish.");
			message.moveTo(200, 100);
			message.addString("By time or forces.");
			message.addString("Some even by the slightest touch.");
			message.setExit(-100, 300);
			message.make();
		} else if (lvl == 10) {
			message = new Message(200, 410);
			message.addString("Im not gone.");
			message.addString("I need to tell you something.");
			message.addString("These worlds you are entering.");
			message.moveTo(200, 100);
			message.addString("Some are more difficult than others.");
			message.addString("Those marked with a skull.");
			message.addString("Good luck.");
			message.setExit(-100, 300);
			message.make();
		} else if (lvl == 11) {
			message = new Message(200, 410);
			message.addString("Stay focused.");
			message.addString("You can manage this eventually.");
			message.addString("I believe in you.");
			message.setExit(-100, 300);
			message.make();
		} else if (lvl == 12) {
			message = new Message(200, 410);
			message.addString("The universe is unstable. /:");
			message.addString("You should carry on. /::");
			message.addString("Find the key to the problem. /:");
			message.setExit(-100, 300);
			message.make();
			// This runs after make and only for this level. Because get has already reset
			// TileBlinker, this call replaces the reset values until the next call to get.
			TileBlinker.init(10f, 3f, 0.2f);
		} else if (lvl == 13) {
			message = new Message(200, 410);
			message.addString("The world is falling apart. /:::");
			message.addString("I want you to stay safe.");
			message.addString("Find all three keys.");
			message.moveTo(800, 250);
			message.addString("Open these. /::");
			message.moveTo(300, 450);
			message.addString("Then get out of here! /:");
			message.setExit(-100, 300);
			message.make();
			// Level 13 uses (50, 1, 0.5), compared with (10, 3, 0.2) on level 12 and (100, 0, 0)
			// on level 14. The three values change from level to level, so each level sets all
			// three.
			TileBlinker.init(50f, 1f, 0.5f);
		} else if (lvl == 14) {
			message = new Message(200, 410);
			message.addString("What place is this?");
			message.addString("Is this what the world really looks like?");
			message.addString("I cant remember.");
			message.moveTo(400, 550);
			message.addString("You better find out.");
			message.setExit(500, 900);
			message.make();
			TileBlinker.init(100f, 0f, 0f);
		} else if (lvl == 15) {
			message = new Message(200, 410);
			message.addString("The world is normal again.");
			message.addString("Its breaking down though.");
			message.moveTo(200, 200);
			message.addString("You should carry on.");
			message.addString("But I cant remember why.");
			// This is the only chapter-one start message whose exit has a negative second value,
			// (200, -100). The other levels use either a negative first value or two positive
			// ones.
			message.setExit(200, -100);
			message.make();
		} else {
			// For example, a call with level 9 reaches this branch, and get then returns null for
			// it.
			message = null;
		}

		return message;
	}

	/**
	 * Chapter two has start messages only for levels 1, 2, 3, 7, 14 and 15. Every one of them
	 * starts at (100, 460). For example, level 4 returns null.
	 */
	private static Message getChapterTwo(int lvl) {
		Message message;

		if (lvl == 1) {
			message = new Message(100, 460);
			message.addString("Those machines pushes you.");
			message.addString("Where?");
			message.moveTo(300, 470);
			message.addString("I dont know.");
			// Level 1 is the only chapter-two script with exit (300, 900). Levels 2, 3, 7, 14 and
			// 15 all use (100, 900).
			message.setExit(300, 900);
			message.make();
		} else if (lvl == 2) {
			message = new Message(100, 460);
			message.addString("Perhaps they push in the wrong direction?");
			message.addString("You have gotten this far though.");
			message.addString("You can handle more.");
			message.setExit(100, 900);
			message.make();
		} else if (lvl == 3) {
			message = new Message(100, 460);
			message.addString("...so simple!");
			message.addString("For me atleast. I never do anything.");
			message.addString("Im just a cube after all.");
			message.addString("Now carry on.");
			message.setExit(100, 900);
			message.make();
		} else if (lvl == 7) {
			message = new Message(100, 460);
			message.addString("...what is that?");
			message.addString("I think I remember something!");
			message.addString("...");
			message.addString("No, it cant be.");
			message.addString("I dont have any memories.");
			message.setExit(100, 900);
			message.make();
		} else if (lvl == 14) {
			message = new Message(100, 460);
			message.addString("oh my.");
			message.addString("Those doesnt look friendly.");
			message.addString("I would avoid them.");
			message.addString("Thats obvious though, is it not?");
			message.setExit(100, 900);
			message.make();
		} else if (lvl == 15) {
			message = new Message(100, 460);
			message.addString("Deja vu is really just the brain.");
			message.addString("Playing with your mind.");
			message.setExit(100, 900);
			message.make();
		} else {
			// This also catches level 0 or any negative level, since only exact matches are
			// checked.
			message = null;
		}
		return message;
	}

	/**
	 * Chapter three covers levels 1, 6, 12 and 15 only. Each of these starts at (100, 460), calls
	 * moveTo(300, 470) once and sets the exit to (300, 900). Every other level gets null.
	 */
	private static Message getChapterThree(int lvl) {
		Message message;

		if (lvl == 1) {
			message = new Message(100, 460);
			message.addString("These areas you are passing...");
			message.addString("They are definitely getting harder.");
			message.moveTo(300, 470);
			message.addString("Still you carry on.");
			message.addString("You are pretty strong.");
			message.setExit(300, 900);
			message.make();
		} else if (lvl == 6) {
			message = new Message(100, 460);
			message.addString("oh.");
			message.addString("I remember those.");
			message.moveTo(300, 470);
			message.addString("I can tell you this much.");
			message.addString("They wont try to help you.");
			message.setExit(300, 900);
			message.make();
		} else if (lvl == 12) {
			message = new Message(100, 460);
			message.addString("What is this?");
			message.addString("This doesnt look good.");
			message.moveTo(300, 470);
			message.addString("You shouldnt be out here.");
			message.addString("Take care, okay?");
			message.setExit(300, 900);
			message.make();
		} else if (lvl == 15) {
			// This is the longest script. All lines after the single moveTo follow the moved
			// position, and make is still called last.
			message = new Message(100, 460);
			message.addString("I remember now.");
			message.addString("My own story.");
			message.addString("Listen. I will tell you.");
			message.moveTo(300, 470);
			message.addString("Once I was a human, a creature.");
			message.addString("I was taken. Not unlike yourself.");
			message.addString("Then I was tested. I failed.");
			message.addString("I became trapped like this.");
			message.addString("...");
			message.addString("You however, are stronger than I were.");
			message.addString("You can do this.");
			message.addString("Avoid my fate and create your own.");
			message.addString("You can do this.");
			message.addString("I have faith in you.");
			message.setExit(300, 900);
			message.make();
		} else
			message = null;

		return message;
	}
}
