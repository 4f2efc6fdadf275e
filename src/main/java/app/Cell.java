/*
 * Models one board position that can be burst. activate reads the shared code in PuzzleBoard.grid
 * at its row and column, queues a score popup and a bouncing or animated effect into the matching
 * GameCanvas arrays, and rewrites that grid code. For gem types it also calls CellConverter on
 * qualifying neighbours and marks the cell as animating. drawEffect then paints, on each call,
 * either an eight-frame explosion strip or the gem sprite at the cell centre. All cells share the
 * static grid, the GameCanvas effect arrays and the comboSoundPlayed flag, so the order in which
 * cells are activated changes what later activations see.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Cell {
	int row;
	int col;
	/**
	 * Only the value 200 is tested, in drawEffect, where it selects the explosion strip instead of
	 * the gem sprite.
	 */
	private int special;
	/**
	 * The ones digit (type % 10) selects the branch in activate and whether a gem sprite exists,
	 * the tens digit (type / 10) selects the gem branch's sub-case, and type % 5 picks the colour
	 * strip; for example type 23 has ones digit 3, tens digit 2 and colour index 3.
	 */
	int type;
	private int animTicks = 0;
	/**
	 * Explosion strip frame, advanced on each explosion paint and capped at 7, the last of the
	 * eight frames.
	 */
	int explodeFrame = 0;
	/**
	 * Gem sprite frame shown by drawEffect; this class reads it but never advances it.
	 */
	int animFrame = 0;
	boolean pending;
	/**
	 * Set by activate on gem cells; drawEffect paints nothing while it is false.
	 */
	boolean animating;
	boolean locked;
	private Sprite effectSprite;
	private Sprite gemSprite;
	/**
	 * Shared by all cells: once one activation plays the match sound, later activations skip it
	 * while this stays true, and nothing in this class sets it back to false.
	 */
	public static boolean comboSoundPlayed = false;

	Cell(int row, int col, int type, int special, boolean pending, boolean animating, boolean locked) {
		explodeFrame = 0;
		this.row = row;
		this.col = col;
		this.type = type;
		this.special = special;
		animFrame = 0;
		this.pending = pending;
		this.animating = animating;
		this.locked = locked;
		if (type % 10 < 8) {
			// Built only when type % 10 is below 8; each colour strip holds six frames side by
			// side, so a frame is one sixth of the image width. Example: type 13 uses
			// chosenColors[13 % 5], which is chosenColors[3].
			gemSprite = new Sprite(ImageBank.spriteFrames[PuzzleBoard.chosenColors[type % 5]], ImageBank.spriteFrames[PuzzleBoard.chosenColors[type % 5]].getWidth() / 6, ImageBank.spriteFrames[PuzzleBoard.chosenColors[type % 5]].getHeight());
		}

		// The explosion strip has eight frames side by side, which matches the explodeFrame cap of
		// 7 in drawEffect.
		effectSprite = new Sprite(ImageBank.bombAnim, ImageBank.bombAnim.getWidth() / 8, ImageBank.bombAnim.getHeight());
	}

	public final void activate() {
		// Ones digit 0 or 6 to 9 takes the block branch, which only steps the grid code at this
		// cell; ones digit 1 to 5 takes the gem branch below.
		if (type % 10 < 1 || type % 10 > 5) {
			// Codes move one step per activation: 29 to 19 to 10 to 98, 40 to 30 to 10, 20 to 10,
			// and 9 to 98; any other code is left as it is.
			if (PuzzleBoard.grid[row][col] == 10) {
				// Screen position is x = boardX + col*cellHeight and y = boardY + (row -
				// rows/2)*cellHeight. For example, with 8 rows and cellHeight 30, row 2 sits 60 px
				// above boardY.
				GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 27);
				PuzzleBoard.grid[row][col] = 98;
				GameCanvas.effects[row][col] = new BouncingSprite(ImageBank.back1Background, PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight);
				// In this branch only the step from 10 to 98 counts as a removed brick.
				GameCanvas.bricksRemoved++;
			} else if (PuzzleBoard.grid[row][col] == 29) {
				GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 17);
				PuzzleBoard.grid[row][col] = 19;
				GameCanvas.explosions[row][col] = new AnimatedSprite(5, PuzzleBoard.boardX + col * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.stoneAnim);
			} else if (PuzzleBoard.grid[row][col] == 19) {
				GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 17);
				PuzzleBoard.grid[row][col] = 10;
				GameCanvas.explosions[row][col] = new AnimatedSprite(5, PuzzleBoard.boardX + col * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.stoneAnim);
			} else if (PuzzleBoard.grid[row][col] == 9) {
				GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 17);
				PuzzleBoard.grid[row][col] = 98;
				GameCanvas.explosions[row][col] = new AnimatedSprite(5, PuzzleBoard.boardX + col * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.stoneAnim);
			} else if (PuzzleBoard.grid[row][col] == 20) {
				GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 21);
				PuzzleBoard.grid[row][col] = 10;
				GameCanvas.effects[row][col] = new BouncingSprite(ImageBank.blueTile, PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight);
			} else if (PuzzleBoard.grid[row][col] == 40) {
				GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 28);
				GameCanvas.explosions[row][col] = new AnimatedSprite(4, PuzzleBoard.boardX + col * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.iceAnim);
				PuzzleBoard.grid[row][col] = 30;
			} else if (PuzzleBoard.grid[row][col] == 30) {
				GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 28);
				GameCanvas.explosions[row][col] = new AnimatedSprite(4, PuzzleBoard.boardX + col * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.iceAnim);
				PuzzleBoard.grid[row][col] = 10;
			}

			// The cell sprite is cleared on every block activation, even when the grid code
			// matched none of the cases above. This branch leaves pending, animating and
			// cellValues unchanged and does not touch neighbours.
			GameCanvas.cellSprites[row][col] = null;
		} else {
			// Tens digit 2, 3 or 5 ends with the cell at 10, tens digit 4 ends at 30, and any
			// other tens digit ends at 98.
			if (type / 10 != 2 && type / 10 != 5 && type / 10 != 3) {
				if (type / 10 == 4) {
					GameCanvas.explosions[row][col] = new AnimatedSprite(4, PuzzleBoard.boardX + col * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.iceAnim);
					GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 28);
					PuzzleBoard.grid[row][col] = 30;
				} else {
					if (PuzzleBoard.grid[row][col] >= 11 && PuzzleBoard.grid[row][col] <= 15) {
						if (SettingsStore.soundOn) {
							if (!comboSoundPlayed) {
								SoundPlayer.stopPlayer(GameCanvas.audio.matchPlayer);
								SoundPlayer.playOnce(GameCanvas.audio.matchPlayer, 1);
								comboSoundPlayed = true;
							}
						}

						++GameCanvas.bricksRemoved;
						GameCanvas.effects[row][col] = new BouncingSprite(ImageBank.back1Background, PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight);
						// The popup id adds 30 to the chosen colour of the brick code; for example
						// grid 13 gives chosenColors[3] + 30, while a plain gem code such as 3 in
						// the next case adds 10 instead.
						GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5] + 30);
					} else if (PuzzleBoard.grid[row][col] >= 1 && PuzzleBoard.grid[row][col] <= 5) {
						GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5] + 10);
					}

					// Written after the popup, so the popup id above still reads the old code.
					PuzzleBoard.grid[row][col] = 98;
				}
			} else {
				if (PuzzleBoard.grid[row][col] >= 21 && PuzzleBoard.grid[row][col] <= 25) {
					if (SettingsStore.soundOn) {
						if (!comboSoundPlayed) {
							SoundPlayer.stopPlayer(GameCanvas.audio.matchPlayer);
							SoundPlayer.playOnce(GameCanvas.audio.matchPlayer, 1);
							comboSoundPlayed = true;
						}
					}

					GameCanvas.effects[row][col] = new BouncingSprite(ImageBank.blueTile, PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight);
					GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5] + 30);
				} else if (PuzzleBoard.grid[row][col] >= 31 && PuzzleBoard.grid[row][col] <= 35) {
					GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5] + 10);
				}

				// Every code reaching this branch ends as 10, including codes outside 21 to 25 and
				// 31 to 35 that produced no popup.
				PuzzleBoard.grid[row][col] = 10;
			}

			// Let the blocks next to the burst cell react to it
			if (row + 1 < PuzzleBoard.rows && (PuzzleBoard.grid[row + 1][col] == 29 || PuzzleBoard.grid[row + 1][col] == 19 || PuzzleBoard.grid[row + 1][col] / 10 == 4 || PuzzleBoard.grid[row + 1][col] / 10 == 3 || PuzzleBoard.grid[row + 1][col] == 9)) {
				// Each neighbour is bounds-checked before its code is read, and && short-circuits,
				// so edge cells never index outside the grid. Neighbours are handled down, up,
				// right, then left, and this cell's own code has already been rewritten when they
				// are checked.
				CellConverter.convertCell(row + 1, col);
			}

			if (row - 1 >= 0 && (PuzzleBoard.grid[row - 1][col] == 29 || PuzzleBoard.grid[row - 1][col] == 19 || PuzzleBoard.grid[row - 1][col] / 10 == 4 || PuzzleBoard.grid[row - 1][col] / 10 == 3 || PuzzleBoard.grid[row - 1][col] == 9)) {
				CellConverter.convertCell(row - 1, col);
			}

			if (col + 1 < PuzzleBoard.cols && (PuzzleBoard.grid[row][col + 1] == 29 || PuzzleBoard.grid[row][col + 1] == 19 || PuzzleBoard.grid[row][col + 1] / 10 == 4 || PuzzleBoard.grid[row][col + 1] / 10 == 3 || PuzzleBoard.grid[row][col + 1] == 9)) {
				CellConverter.convertCell(row, col + 1);
			}

			if (col - 1 >= 0 && (PuzzleBoard.grid[row][col - 1] == 29 || PuzzleBoard.grid[row][col - 1] == 19 || PuzzleBoard.grid[row][col - 1] / 10 == 4 || PuzzleBoard.grid[row][col - 1] / 10 == 3 || PuzzleBoard.grid[row][col - 1] == 9)) {
				CellConverter.convertCell(row, col - 1);
			}

			// These three writes run on every gem activation; setting animating is what lets
			// drawEffect start painting this cell.
			PuzzleBoard.cellValues[row][col] = 100;
			pending = false;
			animating = true;
		}

	}

	public final void drawEffect(Graphics graphics) {
		if (animating) {
			// With special 200 the explosion strip plays once. explodeFrame stops at 7, so the last
			// frame is held.
			if (special == 200) {
				// Centring the reference pixel lets setRefPixelPosition put the sprite centre on
				// the cell centre, half a cell right of and below the cell's top-left corner.
				effectSprite.defineReferencePixel(effectSprite.getWidth() / 2, effectSprite.getHeight() / 2);
				effectSprite.setRefPixelPosition(PuzzleBoard.boardX + col * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2);
				effectSprite.setFrame(explodeFrame);
				if (explodeFrame < 7) {
					++explodeFrame;
				}

				++animTicks;
				effectSprite.paint(graphics);
			} else {
				// Besides skipping non-gem cells, this check ensures gemSprite exists, because the
				// constructor builds it for every ones digit below 8.
				if (type % 10 < 1 || type % 10 > 5) {
					return;
				}

				gemSprite.defineReferencePixel(gemSprite.getWidth() / 2, gemSprite.getHeight() / 2);
				gemSprite.setRefPixelPosition(PuzzleBoard.boardX + col * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2);
				gemSprite.setFrame(animFrame);
				gemSprite.paint(graphics);
			}
		}

	}
}
