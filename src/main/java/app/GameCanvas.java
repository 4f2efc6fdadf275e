/*
 * Runs one level of a chain-drawing gem puzzle on a MIDP Canvas. startLevel loads the level into
 * PuzzleBoard and many static fields. The pointer methods let the player drag a path through
 * neighbouring gems of one colour, and releasing a long enough path breaks them. paint is both the
 * renderer and the game loop: each call draws the board and also moves falls, specials, shots, the
 * shuffle, the level-end checks and the result banners forward, so the game runs as fast as paint
 * is called. Most state is static and shared with PuzzleBoard.grid, PuzzleBoard.cellValues and the
 * sprite helper classes, so startLevel must run before the first paint of a level. A
 * java.util.Timer runs GameTickTask while the canvas is shown and is stopped whenever a menu is
 * open.
 */
package app;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import unnamed.GameScreen;

/**
 * Grid values used here: a ones digit of 1 to 5 is a gem whose colour slot is chosenColors[value %
 * 5], and the tens digit is the tile under it. A bare tile keeps only its tens value (10, 20, 30,
 * 40 or 50), 98 is an empty cell, and 99 gets no floor and is bordered where it meets other cells.
 * cellValues holds each cell's special: 100 plain, 200, 300, 400, 500 and 600 the effects this
 * class triggers, 700 and 800 the two treasures.
 */
public final class GameCanvas extends Canvas
{
    /**
     * Created once in the constructor. startLevel calls loadLevel on it and later reset, and the
     * rest of this class reads PuzzleBoard's static grid, cellValues and layout fields directly.
     */
    private PuzzleBoard board;
    /**
     * The screen that created this canvas. Only its mainMenu member is used: for the progress
     * store, the sound flag and returning to the main menu.
     */
    private LevelSelectCanvas host;
    /**
     * Toggled by pause button 1, which calls save and then load. The static SettingsStore.soundOn
     * is the flag checked before any sound is played or stopped.
     */
    public SettingsStore sound;
    /**
     * Static so the static helpers and other classes reach the same players. stopTimer stops four
     * of its players, and the result branches of paint restart movesBonusPlayer.
     */
    public static SoundPlayer audio;
    /**
     * One Cell per grid slot while that cell is breaking. paint activates pending ones, draws the
     * rest and clears a slot once its animFrame reaches 6. The effect methods check a slot through
     * hasCellSprite so that no cell is broken twice.
     */
    public static Cell[][] cellSprites;
    /**
     * Per-cell bouncing effects. paint updates and draws each one, then drops it after the frame
     * in which it is drawn with frameIndex 30.
     */
    public static BouncingSprite[][] effects;
    /**
     * fireColumn fills two slots per blast, at [row - 1][col] and [row][col]. columnFiring stays
     * set while any slot here is non-null.
     */
    public static MovingPiece[][] columnShots;
    /**
     * Row-blast counterpart of columnShots. fireRow fills it, and the rowFiring block of paint
     * drains it.
     */
    public static MovingPiece[][] rowShots;
    /**
     * Explosion animations, drawn centred on their own x and y. A slot is cleared once frameIndex
     * reaches frameCount.
     */
    public static AnimatedSprite[][] explosions;
    /**
     * Screen x of every cell in the current drag path, where index 0 is the first cell touched;
     * pathY holds the matching y. Both arrays are sized rows * cols. Entries 4 and 9 also mark
     * where a chain shot starts, and each is set to -1 once a shot has used it.
     */
    private int[] pathX;
    private int[] pathY;
    /**
     * Index of the last path entry, so the path holds dragCount + 1 cells. pointerReleased breaks
     * the path only when this is at least 2, that is three cells. At 4 or more it also sets
     * chainShotPending, and at 9 or more bombShotPending.
     */
    private int dragCount = 0;
    /**
     * 1 for each cell in the current drag path. pointerDragged uses it to detect backtracking, and
     * pointerReleased breaks the marked cells and then clears the visible half.
     */
    private int[][] selectedCells;
    /**
     * paint calls findChain on it while the board is idle. The static ChainChecker.chainBonus flag
     * that findChain leaves tells paint whether any chain exists, and its visited grid marks the
     * cells that wobble.
     */
    private ChainChecker chainChecker;
    int frameCounter = 0;
    /**
     * Best score seen by this class. It is raised when a win banner finishes and is passed to
     * saveProgress.
     */
    static int highScore;
    /**
     * Last ValueBox made by spawnMissiles. Its value, row * 10 + col of the source cell, is handed
     * to every missile shot fired from that source.
     */
    private ValueBox hitMarker;
    /**
     * Shots in flight, each kept in the slot of the cell it is aimed at. countFlyers counts them,
     * and paint clears flyersActive once none are left.
     */
    private static Shot[][] flyers;
    /**
     * Target cells picked for shots. Each Point keeps the row in x and the column in y, and sits
     * in the slot of that same cell. The slots become flyers and are cleared in the same frame.
     */
    private Point[][] spawnPoints;
    /**
     * Treasure pickups released at gates. startLevel sizes the array from the two treasure
     * targets, with at least 1 slot. openGates fills it in order through queuedCount, and
     * drawPickups counts each pickup and removes it when it leaves the screen.
     */
    private OrbitSprite[] pickups;
    /**
     * Score popups, one per cell. A popup's value is added to score only when it has left the
     * screen, so the score shown trails the break that earned it.
     */
    public static FloatingScore[][] popups;
    /**
     * Markers set by spawnMissiles. While any is present, paint holds back the level-end request.
     * All of them are cleared together when the last flyer has gone.
     */
    private static ValueBox[][] hitMarkers;
    /**
     * Frame markerFrame of the four-frame topBorder strip. It is drawn in place of a plain border
     * edge where the neighbouring cell is a gate.
     */
    private Sprite shieldSprite;
    /**
     * backgrounds[1] cut into one frame per visible cell (cols by rows / 2), so frame drawIndex is
     * the part of that image lying behind the cell. It is painted over cells of value 99.
     */
    private Sprite gateSprite;
    /**
     * Row-blast overlay of 24 frames laid across the image, three per colour slot.
     */
    private Sprite rowBlastSprite;
    /**
     * Column-blast overlay of 24 frames laid down the image, three per colour slot.
     */
    private Sprite columnBlastSprite;
    /**
     * Bomb overlay of four frames. It advances one frame each time a 200 cell is drawn, so several
     * bombs on screen step it faster.
     */
    private Sprite bombSprite;
    /**
     * Four-frame marker drawn at path entry 4 or 9 to show where a chain shot will start.
     */
    public static Sprite cursorSprite;
    private CellConverter animA;
    private CellConverter animB;
    /**
     * leftTarget + rightTarget, set in startLevel; drawPickups uses it as its loop bound.
     */
    private int bonusCount = 0;
    private int rowBlastFrame = 0;
    private int columnBlastFrame = 0;
    /**
     * Direction of the blinkPhase cycle in paint: true counts up toward 0, false counts down.
     */
    private boolean blinkUp = false;
    /**
     * Next free slot in pickups. openGates advances it, and only startLevel resets it.
     */
    private int queuedCount = 0;
    /**
     * Jitter offsets for drawCell: slot 0 cycles 0..1 and slot 1 cycles 0..3 while shaking is set.
     */
    private static int[] jitter = new int[2];
    int menuIndex;
    int savedMenuIndex;
    int markerFrame = 0;
    /**
     * Number of gates read from column 7 by startLevel. openGates visits only the first gateCount
     * entries of gatePositions.
     */
    private int gateCount = 0;
    /**
     * Clock display parts of timeLeft. startLevel sets them only for values above 60, and paint
     * refreshes them in time mode once play has started.
     */
    int minutes;
    int seconds;
    /**
     * Up to 7 gates stored as {row, col}. Unused entries stay -1, so they match no cell in
     * isOpenCell.
     */
    private int[][] gatePositions;
    /**
     * Per-cell fall state written by dropCells and markSlideTargets: 0 at rest, -2 an empty cell
     * already counted, 11 to 19 a straight fall of 1 to 9 rows, 20 a fall of 10 rows, 21 a slide
     * down-left and 31 a slide down-right. The fall step in paint moves the cells and resets every
     * state to 0.
     */
    int[][] cellStates;
    /**
     * Frame indices into treasureFrames and treasureAltFrames for the two kinds of treasure.
     */
    public static int[] iconFrames = new int[2];
    /**
     * Cell size, taken from the first bubble image. The board layout steps both x and y by
     * cellHeight; cellWidth is used for the drag path's x positions and the touched column.
     */
    static int cellHeight = ImageBank.bubbleImages[0].getHeight();
    private static int cellWidth = ImageBank.bubbleImages[0].getWidth();
    /**
     * 1-based level. levelNumber - 1 indexes unlocked and ProgressStore.levelStars. Winning level
     * 90 wraps back to 1.
     */
    static int levelNumber = 1;
    /**
     * True while the level's goal panel is shown. paint then draws the panel branch instead of the
     * board, and pointerReleased skips its board and menu handling.
     */
    public static boolean loading = false;
    /**
     * Set by the idle search in paint when no chain exists anywhere. It leads to shuffleRequest,
     * and resolveMatches clears it again.
     */
    private static boolean noChainFound = false;
    /**
     * While either firing flag is set, paint draws and advances that set of blast pieces, and the
     * settle branch keeps the board locked. Each flag is cleared in the frame its array is found
     * empty.
     */
    private static boolean rowFiring = false;
    private static boolean columnFiring = false;
    /**
     * Set on every board frame and again when the flyer phase ends. The settle branch of paint
     * therefore runs on every frame in which no fall is in progress.
     */
    private static boolean readyState = false;
    /**
     * True while cells are falling: from the frame dropCells marks moves until the frame the fall
     * step writes them into the grid.
     */
    private static boolean playPhase = false;
    /**
     * Set whenever shots are launched. paint then draws and lands flyers, and clears this flag
     * once countFlyers returns 0.
     */
    public static boolean flyersActive = false;
    /**
     * True while the leftover-moves or leftover-time shots are flying. Their landings then turn
     * the target into a random special instead of breaking it, and triggerSpecials(true) fires the
     * results afterwards.
     */
    private static boolean payingBonus = false;
    /**
     * Lets assignSpecialType place only one treasure at a time. drawPickups clears it when a
     * pickup is counted.
     */
    private static boolean treasureSpawned;
    /**
     * bonusSpawned records that the 600 cell has been placed, and bonusFired that its shot has
     * gone. Once bonusFired is set, no further 600 is assigned this level.
     */
    private static boolean bonusSpawned;
    private static boolean bonusFired;
    /**
     * Set by handleStateRequests once moves or time have run out or the goal is met. From then on
     * paint fires the leftover specials one at a time, and no 600 bonus is added.
     */
    public static boolean levelOver;
    /**
     * Starts a slide-out. A tap sets it while the goal panel is at rest, and paint sets it once a
     * result banner has left the screen.
     */
    private static boolean slideIn;
    private static boolean matchFound;
    private static boolean leftoversCleared;
    /**
     * Asks paint to run the level-end and bonus checks. It is set by the settle branch, by an
     * expired clock and after leftover specials, and cleared once a check acts.
     */
    private static boolean endChecksPending;
    /**
     * True during the timed shuffle sequence in paint. Gems are then drawn without fall offsets,
     * and the idle chain search and the clock update do not run.
     */
    public static boolean shuffling;
    /**
     * bonusRequest, levelEndRequest and shuffleRequest each show a label in paint.
     * handleStateRequests acts on only one of them per call, in the order level end, shuffle,
     * bonus.
     */
    private static boolean bonusRequest;
    private static boolean levelEndRequest;
    /**
     * Set when the delay after the goal panel ends; the clock display updates only while it is
     * set. It is cleared when the level end is requested.
     */
    private static boolean playStarted;
    /**
     * Set when a result banner starts. They stop further result checks and keep the slide-in delay
     * from running.
     */
    private static boolean winShown;
    private static boolean loseShown;
    private static boolean shuffleRequest;
    /**
     * Set by explodeCell. While it is set, paint cycles jitter and drawCell adds jitter to every
     * gem. The settle branch clears it.
     */
    private static boolean shaking;
    /**
     * Gate for touch input: a press starts a path and a drag extends it only while this is set. It
     * is cleared for shuffles and result banners. The settle branch sets it again once nothing is
     * moving or firing and no end condition holds.
     */
    private static boolean boardActive;
    private static int kills = 0;
    private static int hitsTaken = 0;
    private static int combo = 0;
    private static int stepA = 0;
    private static int starsEarned = 0;
    private static int fallDistance = 0;
    private static int holesLeft = 0;
    private static int winCount = 0;
    /**
     * Raised only when a popup leaves the screen, and read by the progress bar, the star
     * thresholds and the result check.
     */
    public static int score = 0;
    public static int bricksRemoved = 0;
    private static int tickA = 0;
    private static int loseCount = 0;
    /**
     * Goal type read from the grid: 1 needs bricksRemoved to reach brickTarget, 2 needs leftCount
     * and rightCount to reach their targets.
     */
    private static int gameMode = 0;
    private static int brickTarget;
    private static int rightTarget;
    private static int leftTarget;
    /**
     * Moves left in move mode. Each release that breaks cells uses one, and spawnRandomPoints
     * zeroes it when the leftover moves become bonus shots.
     */
    public static int movesLeft;
    /**
     * Treasures of each kind collected so far; drawPickups counts them when a pickup leaves the
     * screen.
     */
    private static int rightCount;
    private static int leftCount;
    /**
     * Limit type read from the grid: 1 counts moves in movesLeft, 2 counts seconds in timeLeft.
     */
    public static int modeType;
    private static int scoreTarget;
    /**
     * Seconds of leftover time that each bonus shot stands for, chosen in handleStateRequests.
     * startLevel resets it to 1.
     */
    public static int divisor;
    /**
     * Score units per pixel of the progress bar, scoreTarget / 33. With scoreTarget 3300 it is
     * 100, so the first star threshold of 33 units lands on the target itself.
     */
    private static int scoreStep;
    /**
     * A step counter. In normal play it swings between -2 and 0. During a shuffle it times the
     * sequence: it counts down to -28, the recolouring runs, then it counts back up to 0.
     */
    private static int blinkPhase;
    /**
     * Reused counter. After the goal panel leaves it counts up from minus the panel width to the
     * board margin as the start delay, and after a result banner it counts on past the screen
     * width before the menu appears.
     */
    private static int slideY;
    /**
     * x position of the goal panel and of the win or lose banner as they slide in and out.
     */
    private static int slideOffset;
    /**
     * Per-frame fall progress in pixels, used for diagonal slides (X) and straight falls (Y).
     * drawCell multiplies each by the cell's distance.
     */
    private static int fallOffsetX;
    private static int fallOffsetY;
    /**
     * Seconds left in time mode, read from the same grid cell as movesLeft. The clock display and
     * the end checks in paint read it, and spawnRandomPoints zeroes it.
     */
    public static int timeLeft;
    /**
     * Extra pixels per row added to straight falls. It is 1 from startLevel and drops to 0 once
     * the first fall of the level completes.
     */
    private static int pitchOffset;
    /**
     * Frame counter for blinkPhase. Normal play moves blinkPhase one step every four frames; the
     * shuffle waits ten frames and then moves it every frame.
     */
    private static int blinkTimer;
    /**
     * Frames a result banner rests at x 0 before sliding out. It counts to 2.
     */
    private static int bannerTimer;
    /**
     * Visible-cell counter for gateSprite frames, reset every frame before the gate pass.
     */
    private int drawIndex = 0;
    /**
     * Shared Random created in the constructor. It picks refill and shuffle colours, shot targets,
     * wobble offsets, jitter slots and special types.
     */
    private static Random random;
    /**
     * One entry per star: 1 not yet earned, 0 earned. The entry indexes starIcons and starStates
     * directly.
     */
    private static int[] stars = new int[3];
    /**
     * After startLevel this is the same array as ProgressStore.levelUnlocked, so marking a level
     * unlocked here writes into that table.
     */
    private boolean[] unlocked;
    /**
     * Set when a result banner finishes. paint then draws the result menu and stops the timer, and
     * pointerReleased handles its buttons.
     */
    private boolean showMenuWin = false;
    private boolean showMenuLose = false;
    private int borderSize;
    /**
     * Set by sizeChanged. While it is true, paint draws only the two-line mode message.
     */
    private static boolean tooSmall = false;
    /**
     * True from a valid press on the board until release. The path is drawn only while it is set,
     * and the idle chain search waits for it to clear.
     */
    private boolean touchActive;
    /**
     * Colour slot (chosenColors value) of the first touched cell. Only cells of this slot can join
     * the path, and the path is drawn in its gem image.
     */
    private int touchColor;
    /**
     * Grid position of the last cell added to the path, used as the adjacency anchor for the next
     * drag step.
     */
    private int touchRow;
    private int touchCol;
    private int dragRow = 0;
    private int dragCol = 0;
    private boolean releasedAny = false;
    /**
     * Set on releasing a path of five or more cells. paint then launches one shot from path entry
     * 4, or from entry 9 when bombShotPending, during a fall frame with end checks pending.
     */
    private boolean chainShotPending = false;
    private boolean bombShotPending;
    /**
     * Cells broken by the current release. It gates the move count and is reset to 0 after each
     * release.
     */
    private int releaseCount = 0;
    /**
     * True while the pause menu is open. paint then dims the screen, draws the buttons and stops
     * the timer, and pointerReleased routes taps to the buttons.
     */
    private boolean inPauseMenu = false;
    /**
     * Null while stopped. startTimer creates one only when this is null, so this instance runs at
     * most one GameTickTask.
     */
    private Timer timer;
    /**
     * Number of tickAds calls so far; drives the GameScreen refresh request.
     */
    private int adCounter = 0;
    /**
     * Board frame counter. Even ticks advance breaking-cell animations and wobble chain cells.
     */
    private int tick = 0;
    int clockTicks = 0;

    /**
     * Builds every per-cell array from PuzzleBoard.rows and PuzzleBoard.cols, so those values and
     * the ImageBank images must be ready before construction. The static arrays are replaced by
     * each new instance. Each sprite's frame size comes from dividing its strip image by the frame
     * count.
     */
    public GameCanvas(LevelSelectCanvas host)
    {
        this.host = host;
        this.setFullScreenMode(true);
        this.board = new PuzzleBoard(this);
        this.chainChecker = new ChainChecker(this);
        this.sound = new SettingsStore(this);
        random = new Random();
        audio = new SoundPlayer(this);
        this.cellStates = new int[PuzzleBoard.rows][PuzzleBoard.cols];
        popups = new FloatingScore[PuzzleBoard.rows][PuzzleBoard.cols];
        this.gatePositions = new int[7][2];
        effects = new BouncingSprite[PuzzleBoard.rows][PuzzleBoard.cols];
        cellSprites = new Cell[PuzzleBoard.rows][PuzzleBoard.cols];
        columnShots = new MovingPiece[PuzzleBoard.rows][PuzzleBoard.cols];
        rowShots = new MovingPiece[PuzzleBoard.rows][PuzzleBoard.cols];
        this.spawnPoints = new Point[PuzzleBoard.rows][PuzzleBoard.cols];
        flyers = new Shot[PuzzleBoard.rows][PuzzleBoard.cols];
        hitMarkers = new ValueBox[PuzzleBoard.rows][PuzzleBoard.cols];
        explosions = new AnimatedSprite[PuzzleBoard.rows][PuzzleBoard.cols];
        this.selectedCells = new int[PuzzleBoard.rows][PuzzleBoard.cols];
        this.pathX = new int[PuzzleBoard.rows * PuzzleBoard.cols];
        this.pathY = new int[PuzzleBoard.rows * PuzzleBoard.cols];
        this.unlocked = new boolean[90];
        this.gateSprite = new Sprite(ImageBank.backgrounds[1], ImageBank.backgrounds[1].getWidth() / PuzzleBoard.cols, ImageBank.backgrounds[1].getHeight() / (PuzzleBoard.rows / 2));
        this.shieldSprite = new Sprite(ImageBank.topBorder, ImageBank.topBorder.getWidth() / 4, ImageBank.topBorder.getHeight());
        this.rowBlastSprite = new Sprite(ImageBank.blinkHorizontal, ImageBank.blinkHorizontal.getWidth() / 24, ImageBank.blinkHorizontal.getHeight());
        this.columnBlastSprite = new Sprite(ImageBank.blinkVertical, ImageBank.blinkVertical.getWidth(), ImageBank.blinkVertical.getHeight() / 24);
        this.bombSprite = new Sprite(ImageBank.bombImage, ImageBank.bombImage.getWidth() / 4, ImageBank.bombImage.getHeight());
        cursorSprite = new Sprite(ImageBank.bullet, ImageBank.bullet.getWidth() / 4, ImageBank.bullet.getHeight());
    }

    /**
     * Resets all per-level state and loads levelNumber. It is called for a new level, a retry, the
     * next level and the skip key. It does not start the timer, so callers that resume play call
     * startTimer after it.
     */
    protected final void startLevel()
    {
        System.gc();
        for(int row = 0; row < PuzzleBoard.rows; ++row)
        {
            for(int col = 0; col < PuzzleBoard.cols; ++col)
            {
                this.selectedCells[row][col] = 0;
            }
        }

        for(int index = 0; index < PuzzleBoard.rows * PuzzleBoard.cols; ++index)
        {
            this.pathX[index] = 0;
            this.pathY[index] = 0;
        }

        // Assigns the shared array itself, so the next line marks the current level unlocked in
        // ProgressStore.levelUnlocked as well.
        this.unlocked = ProgressStore.levelUnlocked;
        this.unlocked[levelNumber - 1] = true;
        this.host.mainMenu.progressStore.load();
        this.inPauseMenu = false;
        this.queuedCount = 0;
        treasureSpawned = false;
        this.drawIndex = 0;
        shuffling = false;
        leftoversCleared = false;
        loseCount = 0;
        winCount = 0;
        kills = 0;
        hitsTaken = 0;
        combo = 0;
        stepA = 0;
        starsEarned = 0;
        fallDistance = 0;
        tickA = 0;
        holesLeft = 0;
        score = 0;
        bricksRemoved = 0;
        loading = true;
        noChainFound = false;
        rowFiring = false;
        columnFiring = false;
        readyState = false;
        playPhase = false;
        this.touchActive = false;
        flyersActive = false;
        payingBonus = false;
        this.animA = null;
        this.animB = null;
        divisor = 1;
        leftCount = 0;
        rightCount = 0;
        bonusSpawned = false;
        bonusFired = false;
        levelOver = false;
        // The goal panel starts fully off the left edge and paint slides it in 20 px per frame.
        slideOffset = -ImageBank.transition.getWidth();
        slideIn = false;
        // slideY holds the board margin until the panel leaves. At that point paint hands this
        // value to slideOffset as the end point of the start delay.
        slideY = PuzzleBoard.boardX;
        matchFound = false;
        bonusRequest = false;
        levelEndRequest = false;
        shuffleRequest = false;
        blinkPhase = -2;
        shuffling = false;
        playStarted = false;
        endChecksPending = false;
        fallOffsetX = 0;
        fallOffsetY = 0;
        pitchOffset = 1;
        blinkTimer = 0;
        bannerTimer = 0;
        winShown = false;
        loseShown = false;
        shaking = false;
        jitter[0] = 0;
        jitter[1] = 0;
        PuzzleBoard.running = true;
        this.bonusCount = 0;
        loading = true;
        this.showMenuWin = false;
        this.showMenuLose = false;
        winShown = false;
        loseShown = false;
        this.board.loadLevel(levelNumber);
        // Column 7 of the grid holds level settings: row 0 moves or seconds, 1 brickTarget, 2
        // leftTarget, 3 rightTarget, 4 scoreTarget, 5 modeType, 6 gameMode. loadLevel must run
        // first.
        modeType = PuzzleBoard.grid[5][7];
        gameMode = PuzzleBoard.grid[6][7];
        slideOffset = -ImageBank.transition.getWidth();
        boardActive = true;
        scoreTarget = PuzzleBoard.grid[4][7];
        leftTarget = PuzzleBoard.grid[2][7];
        rightTarget = PuzzleBoard.grid[3][7];
        brickTarget = PuzzleBoard.grid[1][7];
        // Integer division, so a target of 3350 also gives a step of 101. The bar, the star
        // thresholds and the progress fill all count in these steps.
        scoreStep = scoreTarget / 33;
        System.out.println(new StringBuffer("step size==").append(scoreStep).toString());
        // Sized to the number of treasures the level needs. A level with no treasures still gets
        // one slot, so the array is never empty.
        this.bonusCount = leftTarget + rightTarget;
        if(this.bonusCount > 0)
        {
            this.pickups = new OrbitSprite[this.bonusCount];
        } else
        {
            this.pickups = new OrbitSprite[1];
        }

        // Both limits come from the same grid cell. modeType decides which of the two the rest of
        // the code reads.
        movesLeft = PuzzleBoard.grid[0][7];
        // A value of 125 gives 2 minutes 5 seconds. Values of 60 or less leave minutes and seconds
        // as they were until paint refreshes them once play has started.
        if((timeLeft = PuzzleBoard.grid[0][7]) > 60)
        {
            this.minutes = timeLeft / 60;
            this.seconds = timeLeft % 60;
        }

        // Clears every per-cell effect slot, so nothing from the previous level is drawn, counted
        // or landed.
        for(int row = 0; row < PuzzleBoard.rows; ++row)
        {
            for(int col = 0; col < PuzzleBoard.cols; ++col)
            {
                cellSprites[row][col] = null;
                columnShots[row][col] = null;
                rowShots[row][col] = null;
                effects[row][col] = null;
                popups[row][col] = null;
                explosions[row][col] = null;
                hitMarkers[row][col] = null;
                flyers[row][col] = null;
            }
        }

        // Resets all seven gate slots to -1, so a level with fewer gates leaves no stale positions
        // behind.
        for(int gate = 0; gate < 7; ++gate)
        {
            for(int part = 0; part < 2; ++part)
            {
                this.gatePositions[gate][part] = -1;
            }
        }

        // Gate positions are stored as two-digit row/column codes in column 7 of the lower half
        int gate = 0;
        for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
        {
            // Each positive entry adds one gate, so a value of 93 places a gate at row 9, column
            // 3. Zero entries are skipped, which numbers the gates in row order.
            if(PuzzleBoard.grid[row][7] > 0)
            {
                for(int part = 0; part < 2; ++part)
                {
                    if(part == 0)
                    {
                        this.gatePositions[gate][part] = PuzzleBoard.grid[row][7] / 10;
                    } else
                    {
                        this.gatePositions[gate][part] = PuzzleBoard.grid[row][7] % 10;
                    }
                }

                ++gate;
                this.gateCount = gate;
            }
        }

        // All three stars start unearned. paint sets an entry to 0 when the score passes its
        // threshold, and nothing in this class sets it back before the next startLevel.
        for(int star = 0; star < 3; ++star)
        {
            stars[star] = 1;
        }

        // Runs after all settings have been read out of column 7.
        this.board.reset();
        this.chainChecker.reset();
        // Clears any GameScreen selection left over from the previous screen.
        GameScreen.setTopSelected(false);
        GameScreen.setBottomSelected(false);
    }

    /**
     * Draws a frame and, in the same pass, moves the whole game forward, so its order matters. On
     * board frames it runs the start delay, the clock, floor, breaking cells, falls, the drag
     * path, gems, the chain search, blockers, gates and borders, the fall step, the HUD, effects,
     * popups, the shuffle timer, the end checks, blasts, explosions, result banners, flyers, chain
     * shots and shake. Menus, labels, the pause overlay and the footer are drawn last, on top.
     */
    protected final void paint(Graphics graphics)
    {
        if(!tooSmall)
        {
            graphics.setFont(TextResources.smallFont);
            // 16777215 is 0xFFFFFF, white. Anchor values follow MIDP Graphics: 3 centres the
            // image, 17 is top-centre and 33 bottom-centre, so the header image is drawn at both
            // the top and the bottom edge.
            graphics.setColor(16777215);
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            graphics.setColor(16777215);
            graphics.drawImage(ImageBank.backgrounds[0], this.getWidth() / 2, this.getHeight() / 2, 3);
            graphics.drawImage(ImageBank.header, this.getWidth() / 2, 0, 17);
            graphics.drawImage(ImageBank.header, this.getWidth() / 2, this.getHeight(), 33);
            graphics.setFont(TextResources.boldFont);
            graphics.setColor(0);
            // Board frames; the else branch near the end draws the goal panel while loading.
            if(!loading)
            {
                // After the intro panel, slideY moves 20 px per frame up to the board margin. Only
                // then does play start (playStarted), which also lets the clock display update.
                if(slideIn && !winShown && !loseShown)
                {
                    // With a 200 px panel and boardX 10, slideY starts at -200 and needs 11 steps
                    // of 20 to pass 10. Play therefore begins on about the twelfth frame after the
                    // panel leaves.
                    if(slideY < slideOffset)
                    {
                        slideY += 20;
                    } else
                    {
                        slideY = 0;
                        slideOffset = -ImageBank.transition.getWidth();
                        boardActive = true;
                        slideIn = false;
                        playStarted = true;
                    }
                }

                // Time mode only. The display follows timeLeft, and once timeLeft reaches 0 the
                // end checks are requested instead.
                if(playStarted && !shuffling && PuzzleBoard.running && modeType == 2)
                {
                    if(timeLeft > 0)
                    {
                        this.minutes = timeLeft / 60;
                        this.seconds = timeLeft % 60;
                    } else
                    {
                        endChecksPending = true;
                    }
                }

                // Floor tiles
                for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
                {
                    for(int col = 0; col < PuzzleBoard.cols; ++col)
                    {
                        if(PuzzleBoard.grid[row][col] != 99)
                        {
                            // Alternates the two ice tiles in a checkerboard. On even rows the
                            // alternate tile goes on odd columns and on odd rows on even columns,
                            // so cells (8, 1) and (9, 0) both use iceTileAlt.
                            if(row % 2 == 0)
                            {
                                if(col % 2 != 0)
                                {
                                    graphics.drawImage(ImageBank.iceTileAlt, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                                } else
                                {
                                    graphics.drawImage(ImageBank.iceTile, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                                }
                            } else if(col % 2 == 0)
                            {
                                graphics.drawImage(ImageBank.iceTileAlt, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            } else
                            {
                                graphics.drawImage(ImageBank.iceTile, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            }

                            // Values in the 10s, 30s, 50s and 60s families, 41 to 45, and 19 and
                            // 29 get the back1Background underlay. The 20s family also gets
                            // blueTile on top of it.
                            if(PuzzleBoard.grid[row][col] >= 10 && PuzzleBoard.grid[row][col] < 16 || PuzzleBoard.grid[row][col] == 19 || PuzzleBoard.grid[row][col] == 29 || PuzzleBoard.grid[row][col] >= 30 && PuzzleBoard.grid[row][col] < 36 || PuzzleBoard.grid[row][col] > 40 && PuzzleBoard.grid[row][col] < 46 || PuzzleBoard.grid[row][col] >= 50 && PuzzleBoard.grid[row][col] < 56 || PuzzleBoard.grid[row][col] > 60 && PuzzleBoard.grid[row][col] < 66)
                            {
                                graphics.drawImage(ImageBank.back1Background, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            } else if(PuzzleBoard.grid[row][col] >= 20 && PuzzleBoard.grid[row][col] < 26)
                            {
                                graphics.drawImage(ImageBank.back1Background, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                                graphics.drawImage(ImageBank.blueTile, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            }
                        }
                    }
                }

                // Breaking cells: a pending Cell waits until the board runs, while an animating or
                // locked one draws its effect each frame.
                if(countCells() > 2)
                {
                    for(int row = 0; row < PuzzleBoard.rows; ++row)
                    {
                        for(int col = 0; col < PuzzleBoard.cols; ++col)
                        {
                            if(cellSprites[row][col] != null)
                            {
                                // The board must be running for a pending Cell to start, so a
                                // frozen board leaves it waiting.
                                if(cellSprites[row][col].pending && PuzzleBoard.running)
                                {
                                    cellSprites[row][col].activate();
                                } else if(cellSprites[row][col].animating || cellSprites[row][col].locked)
                                {
                                    cellSprites[row][col].drawEffect(graphics);
                                    if(PuzzleBoard.running)
                                    {
                                        // animFrame moves one step every other tick, so a cell
                                        // starting at 0 reaches 6 and is removed after about 12
                                        // frames.
                                        if(this.tick % 2 == 0 && cellSprites[row][col].animFrame < 6)
                                        {
                                            ++cellSprites[row][col].animFrame;
                                        }

                                        if(cellSprites[row][col].animFrame == 6)
                                        {
                                            cellSprites[row][col] = null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs every board frame. Empty hidden cells are refilled before falls are looked
                // for, so the gems feeding down from above are already there.
                ++this.tick;
                refillTop();
                // Falls start only when fewer than two cells are still breaking. markSlideTargets
                // touches only cells at state 0, and dropCells starts only from empty cells not
                // yet marked -2, so calling them every such frame keeps the moves marked earlier.
                if(countCells() >= 2)
                {
                    playPhase = false;
                } else
                {
                    this.dropCells();
                    this.markSlideTargets();
                    playPhase = true;
                }

                // Set on every frame, so the settle branch further down runs whenever playPhase is
                // false.
                readyState = true;
                // Drag path: the first gem is drawn at entry 0, then each step draws a connector
                // at the midpoint of two entries plus half a cell, followed by the next gem.
                if(this.touchActive && boardActive)
                {
                    graphics.drawImage(ImageBank.gemImages[this.touchColor], this.pathX[0], this.pathY[0], 20);
                    if(this.dragCount > 0)
                    {
                        for(int step = 0; step < this.dragCount; ++step)
                        {
                            // Connector by direction: [0] horizontal, [2] vertical, [1] when x and
                            // y change with the same sign, [3] when the signs differ. From (40,
                            // 160) to (70, 130) the x difference is -30 and the y difference +30,
                            // so frame 3 is drawn centred at (55 + cellWidth / 2, 145 + cellHeight
                            // / 2).
                            if(Math.abs(this.pathX[step] - this.pathX[step + 1]) > 0 && this.pathY[step] - this.pathY[step + 1] == 0)
                            {
                                graphics.drawImage(ImageBank.lineFrames[0], (this.pathX[step] + this.pathX[step + 1]) / 2 + cellWidth / 2, (this.pathY[step] + this.pathY[step + 1]) / 2 + cellHeight / 2, 3);
                            } else if(Math.abs(this.pathY[step] - this.pathY[step + 1]) > 0 && this.pathX[step] - this.pathX[step + 1] == 0)
                            {
                                graphics.drawImage(ImageBank.lineFrames[2], (this.pathX[step] + this.pathX[step + 1]) / 2 + cellWidth / 2, (this.pathY[step] + this.pathY[step + 1]) / 2 + cellHeight / 2, 3);
                            } else if(this.pathX[step] - this.pathX[step + 1] > 0 && this.pathY[step] - this.pathY[step + 1] > 0 || this.pathX[step] - this.pathX[step + 1] < 0 && this.pathY[step] - this.pathY[step + 1] < 0)
                            {
                                graphics.drawImage(ImageBank.lineFrames[1], (this.pathX[step] + this.pathX[step + 1]) / 2 + cellWidth / 2, (this.pathY[step] + this.pathY[step + 1]) / 2 + cellHeight / 2, 3);
                            } else if(this.pathX[step] - this.pathX[step + 1] > 0 && this.pathY[step] - this.pathY[step + 1] < 0 || this.pathX[step] - this.pathX[step + 1] < 0 && this.pathY[step] - this.pathY[step + 1] > 0)
                            {
                                graphics.drawImage(ImageBank.lineFrames[3], (this.pathX[step] + this.pathX[step + 1]) / 2 + cellWidth / 2, (this.pathY[step] + this.pathY[step + 1]) / 2 + cellHeight / 2, 3);
                            }

                            graphics.drawImage(ImageBank.gemImages[this.touchColor], this.pathX[step + 1], this.pathY[step + 1], 20);
                        }
                    }
                }

                // Draws gems: cells whose ones digit is 1 to 5, in tile families 0 to 6, skipping
                // 98 and 99.
                for(int row = 0; row < PuzzleBoard.rows; ++row)
                {
                    for(int col = 0; col < PuzzleBoard.cols; ++col)
                    {
                        if(PuzzleBoard.grid[row][col] != 99 && PuzzleBoard.grid[row][col] != 98 && (PuzzleBoard.grid[row][col] > 0 && PuzzleBoard.grid[row][col] < 6 || PuzzleBoard.grid[row][col] > 10 && PuzzleBoard.grid[row][col] < 16 || PuzzleBoard.grid[row][col] > 20 && PuzzleBoard.grid[row][col] < 26 || PuzzleBoard.grid[row][col] > 30 && PuzzleBoard.grid[row][col] < 36 || PuzzleBoard.grid[row][col] > 40 && PuzzleBoard.grid[row][col] < 46 || PuzzleBoard.grid[row][col] > 50 && PuzzleBoard.grid[row][col] < 56 || PuzzleBoard.grid[row][col] > 60 && PuzzleBoard.grid[row][col] <= 65))
                        {
                            if(!shuffling)
                            {
                                if(row != 0 || col != 0)
                                {
                                    // Cells of a found chain wobble while it is highlighted. On
                                    // even ticks during active play each is drawn with offsetY 0
                                    // to 2 times a scale of 1 to 3, so up to 6 px down; otherwise
                                    // it is drawn at rest.
                                    if(this.chainChecker.visited[row][col] == 1 && ChainChecker.chainBonus)
                                    {
                                        if(this.tick % 2 == 0 && playPhase && boardActive && !this.inPauseMenu && !this.showMenuWin && !this.showMenuLose)
                                        {
                                            this.drawCell(graphics, row, col, 0, random.nextInt(3), random.nextInt(3) + 1);
                                        } else
                                        {
                                            this.drawCell(graphics, row, col, 0, 0, 0);
                                        }
                                    } else
                                    {
                                        if(this.cellStates[row][col] == 20)
                                        {
                                            this.drawCell(graphics, row, col, 0, fallOffsetY, 10);
                                        }

                                        // The tens digit picks the shift: 2 slides left (-fallOffsetX),
                                        // 3 slides right (+fallOffsetX), anything else falls straight.
                                        // The ones digit is the draw scale.
                                        if(this.cellStates[row][col] / 10 != 1 && this.cellStates[row][col] != 0)
                                        {
                                            if(this.cellStates[row][col] / 10 == 2)
                                            {
                                                this.drawCell(graphics, row, col, -fallOffsetX, fallOffsetY, this.cellStates[row][col] % 10);
                                            } else if(this.cellStates[row][col] / 10 == 3)
                                            {
                                                this.drawCell(graphics, row, col, fallOffsetX, fallOffsetY, this.cellStates[row][col] % 10);
                                            }
                                        } else
                                        {
                                            // Straight falls (states 11 to 19) and resting cells
                                            // (state 0, so scale 0) are drawn here. A state 12
                                            // cell with fallOffsetY 20 and pitchOffset 0 is drawn
                                            // 2 * 20 = 40 px below its cell.
                                            this.drawCell(graphics, row, col, 0, fallOffsetY + pitchOffset, this.cellStates[row][col] % 10);
                                        }
                                    }
                                }
                            } else
                            {
                                this.drawCell(graphics, row, col, 0, 0, 0);
                            }
                        }
                    }
                }

                // When nothing is falling, look for any possible chain on the board
                if(!this.touchActive && PuzzleBoard.running && !levelOver && !noChainFound && !shuffling && playPhase)
                {
                    // Any cell in the visible half with a state other than 0 or -2 means a fall is
                    // still marked, so the search waits.
                    boolean moving = false;
                    search:
                    for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
                    {
                        for(int col = 0; col < PuzzleBoard.cols; ++col)
                        {
                            if(this.cellStates[row][col] != 0 && this.cellStates[row][col] != -2)
                            {
                                moving = true;
                                break search;
                            }
                        }
                    }

                    if(!moving)
                    {
                        if(!ChainChecker.chainBonus)
                        {
                            for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
                            {
                                for(int col = 0; col < PuzzleBoard.cols; ++col)
                                {
                                    // Only cells that could start a drag are tried: playable,
                                    // outside the 50s and 60s families and below 26. This is the
                                    // same filter pointerPressed uses.
                                    if(isPlayable(row, col) && PuzzleBoard.grid[row][col] / 10 != 5 && PuzzleBoard.grid[row][col] / 10 != 6 && PuzzleBoard.grid[row][col] < 26 && isPlayable(row, col) && !ChainChecker.chainBonus)
                                    {
                                        this.chainChecker.findChain(row, col, PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5]);
                                    }
                                }
                            }
                        }

                        if(!ChainChecker.chainBonus)
                        {
                            // No chain anywhere. This flag leads to the shuffle request further
                            // down the frame.
                            noChainFound = true;
                        }
                    }
                }

                // While dragging, the cursor sits on entry 4 once the path has five cells and
                // moves to entry 9 at ten. After release, while a chain shot waits and the level
                // is not over, it is drawn at entry 9.
                if(this.dragCount < 9 && (!this.chainShotPending || levelOver))
                {
                    if(this.dragCount >= 4 || this.chainShotPending && !levelOver)
                    {
                        cursorSprite.setRefPixelPosition(this.pathX[4], this.pathY[4]);
                        cursorSprite.nextFrame();
                        cursorSprite.paint(graphics);
                    }
                } else
                {
                    cursorSprite.setRefPixelPosition(this.pathX[9], this.pathY[9]);
                    cursorSprite.nextFrame();
                    cursorSprite.paint(graphics);
                }

                // Blockers are drawn over the gems: 30 to 35 stoneAnim, 40 to 45 steelTile, 9 and
                // 29 stoneTile, 19 stoneTileAlt and 66 blockTile.
                for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
                {
                    for(int col = 0; col < PuzzleBoard.cols; ++col)
                    {
                        if(PuzzleBoard.grid[row][col] >= 30 && PuzzleBoard.grid[row][col] < 36)
                        {
                            graphics.drawImage(ImageBank.stoneAnim, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                        } else if(PuzzleBoard.grid[row][col] >= 40 && PuzzleBoard.grid[row][col] < 46)
                        {
                            graphics.drawImage(ImageBank.steelTile, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                        } else if(PuzzleBoard.grid[row][col] != 9 && PuzzleBoard.grid[row][col] != 29)
                        {
                            if(PuzzleBoard.grid[row][col] == 19)
                            {
                                graphics.drawImage(ImageBank.stoneTileAlt, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            } else if(PuzzleBoard.grid[row][col] == 66)
                            {
                                graphics.drawImage(ImageBank.blockTile, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            }
                        } else
                        {
                            graphics.drawImage(ImageBank.stoneTile, PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                        }
                    }
                }

                this.drawIndex = 0;
                // drawIndex restarts every frame, so each visible cell keeps the same gate frame.
                // The gap image is drawn top-centred.
                graphics.drawImage(ImageBank.backgrounds[2], this.getWidth() / 2, 0, 17);
                // drawIndex advances for every visible cell, not only for 99 cells, so cell (rows
                // / 2 + 1, 2) always uses frame cols + 2.
                for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
                {
                    for(int col = 0; col < PuzzleBoard.cols; ++col)
                    {
                        if(PuzzleBoard.grid[row][col] == 99)
                        {
                            this.gateSprite.setRefPixelPosition(PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight);
                            this.gateSprite.setFrame(this.drawIndex);
                            this.gateSprite.paint(graphics);
                        }

                        ++this.drawIndex;
                    }
                }

                // Board borders and corners
                for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
                {
                    for(int col = 0; col < PuzzleBoard.cols; ++col)
                    {
                        int boardX = PuzzleBoard.boardX;
                        int boardY = PuzzleBoard.boardY;
                        this.borderSize = ImageBank.border.getHeight();
                        // Around a 99 cell, an edge is drawn on each side that faces a non-99
                        // cell. The top edge becomes the shield sprite when the cell above is a
                        // gate.
                        if(PuzzleBoard.grid[row][col] == 99)
                        {
                            if(col + 1 < PuzzleBoard.cols && PuzzleBoard.grid[row][col + 1] != 99)
                            {
                                graphics.drawImage(ImageBank.borderAlt, boardX + (col + 1) * cellHeight - this.borderSize, boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            }

                            if(col - 1 >= 0 && PuzzleBoard.grid[row][col - 1] != 99)
                            {
                                graphics.drawImage(ImageBank.borderAlt, boardX + col * cellHeight, boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            }

                            if(row + 1 < PuzzleBoard.rows && PuzzleBoard.grid[row + 1][col] != 99)
                            {
                                graphics.drawImage(ImageBank.border, boardX + col * cellHeight, boardY + (row - PuzzleBoard.rows / 2 + 1) * cellHeight - this.borderSize, 20);
                            }

                            // isOpenCell is always true in brick mode, so shields appear only on
                            // treasure levels, at gate cells.
                            if(row - 1 >= PuzzleBoard.rows / 2 && PuzzleBoard.grid[row - 1][col] != 99 && this.isOpenCell(row - 1, col))
                            {
                                graphics.drawImage(ImageBank.border, boardX + col * cellHeight, boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            } else if(row - 1 >= PuzzleBoard.rows / 2 && PuzzleBoard.grid[row - 1][col] != 99 && !this.isOpenCell(row - 1, col))
                            {
                                this.shieldSprite.setRefPixelPosition(boardX + col * cellHeight, boardY + (row - PuzzleBoard.rows / 2) * cellHeight);
                                this.shieldSprite.setFrame(this.markerFrame);
                                this.shieldSprite.paint(graphics);
                            }
                        }

                        // Outer left and right board edges, each with both corners, for non-99
                        // cells in the first and last column.
                        if(PuzzleBoard.grid[row][col] != 99 && col == PuzzleBoard.cols - 1)
                        {
                            graphics.drawImage(ImageBank.borderAlt, boardX + (col + 1) * cellHeight, boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            graphics.drawImage(ImageBank.cornerTopRight, boardX + (col + 1) * cellHeight, boardY + (row - PuzzleBoard.rows / 2) * cellHeight - this.borderSize, 20);
                            graphics.drawImage(ImageBank.cornerBottomRight, boardX + (col + 1) * cellHeight, boardY + (row - PuzzleBoard.rows / 2 + 1) * cellHeight, 20);
                        } else if(PuzzleBoard.grid[row][col] != 99 && col == 0)
                        {
                            graphics.drawImage(ImageBank.borderAlt, boardX + col * cellHeight - this.borderSize, boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 20);
                            graphics.drawImage(ImageBank.cornerTopLeft, boardX + col * cellHeight - this.borderSize, boardY + (row - PuzzleBoard.rows / 2) * cellHeight - this.borderSize, 20);
                            graphics.drawImage(ImageBank.cornerBottomLeft, boardX + col * cellHeight - this.borderSize, boardY + (row - PuzzleBoard.rows / 2 + 1) * cellHeight, 20);
                        }

                        // Bottom row: a plain edge, or a shield under a gate, plus the bottom
                        // corners where a side neighbour is 99.
                        if(PuzzleBoard.grid[row][col] != 99 && row == PuzzleBoard.rows - 1)
                        {
                            if(this.isOpenCell(PuzzleBoard.rows - 1, col))
                            {
                                graphics.drawImage(ImageBank.border, boardX + col * cellHeight, boardY + (row - PuzzleBoard.rows / 2 + 1) * cellHeight, 20);
                            } else
                            {
                                this.shieldSprite.setRefPixelPosition(boardX + col * cellHeight, boardY + (row - PuzzleBoard.rows / 2 + 1) * cellHeight);
                                this.shieldSprite.setFrame(this.markerFrame);
                                this.shieldSprite.paint(graphics);
                            }

                            if(col - 1 >= 0 && PuzzleBoard.grid[row][col - 1] == 99)
                            {
                                graphics.drawImage(ImageBank.cornerBottomLeft, boardX + col * cellHeight - this.borderSize, boardY + (row - PuzzleBoard.rows / 2 + 1) * cellHeight, 20);
                            }

                            if(col + 1 < PuzzleBoard.cols && PuzzleBoard.grid[row][col + 1] == 99)
                            {
                                graphics.drawImage(ImageBank.cornerBottomRight, boardX + (col + 1) * cellHeight, boardY + (row - PuzzleBoard.rows / 2 + 1) * cellHeight, 20);
                            }
                        } else if(PuzzleBoard.grid[row][col] != 99 && row == PuzzleBoard.rows / 2)
                        {
                            // Top visible row: the top edge and both top corners of every non-99
                            // cell.
                            graphics.drawImage(ImageBank.border, boardX + col * cellHeight, boardY + (row - PuzzleBoard.rows / 2) * cellHeight - this.borderSize, 20);
                            graphics.drawImage(ImageBank.cornerTopLeft, boardX + col * cellHeight - this.borderSize, boardY + (row - PuzzleBoard.rows / 2) * cellHeight - this.borderSize, 20);
                            graphics.drawImage(ImageBank.cornerTopRight, boardX + (col + 1) * cellHeight, boardY + (row - PuzzleBoard.rows / 2) * cellHeight - this.borderSize, 20);
                        }

                        // Inner corners where a non-99 cell has 99 cells on two sides that meet:
                        // above and left, above and right, left and below, right and below.
                        if(row > PuzzleBoard.rows / 2 && col > 0 && PuzzleBoard.grid[row][col] != 99 && PuzzleBoard.grid[row - 1][col] == 99 && PuzzleBoard.grid[row][col - 1] == 99)
                        {
                            graphics.drawImage(ImageBank.cornerTopLeft, boardX + col * cellHeight - this.borderSize, boardY + (row - PuzzleBoard.rows / 2) * cellHeight - this.borderSize, 20);
                        }

                        if(row > PuzzleBoard.rows / 2 && col < PuzzleBoard.cols - 1 && PuzzleBoard.grid[row][col] != 99 && PuzzleBoard.grid[row - 1][col] == 99 && PuzzleBoard.grid[row][col + 1] == 99)
                        {
                            graphics.drawImage(ImageBank.cornerTopRight, boardX + (col + 1) * cellHeight, boardY + (row - PuzzleBoard.rows / 2) * cellHeight - this.borderSize, 20);
                        }

                        if(row < PuzzleBoard.rows - 1 && col > 0 && PuzzleBoard.grid[row][col] != 99 && PuzzleBoard.grid[row][col - 1] == 99 && PuzzleBoard.grid[row + 1][col] == 99)
                        {
                            graphics.drawImage(ImageBank.cornerBottomLeft, boardX + col * cellHeight - this.borderSize, boardY + (row - PuzzleBoard.rows / 2 + 1) * cellHeight, 20);
                        }

                        if(row < PuzzleBoard.rows - 1 && col < PuzzleBoard.cols - 1 && PuzzleBoard.grid[row][col] != 99 && PuzzleBoard.grid[row][col + 1] == 99 && PuzzleBoard.grid[row + 1][col] == 99)
                        {
                            graphics.drawImage(ImageBank.cornerBottomRight, boardX + (col + 1) * cellHeight, boardY + (row - PuzzleBoard.rows / 2 + 1) * cellHeight, 20);
                        }
                    }
                }

                if(playPhase)
                {
                    // Fall animation: fallOffsetX and fallOffsetY grow by 10 px per frame, and drawCell
                    // multiplies them by each cell's distance. With a cellHeight of 30 the offsets
                    // go 0, 10, 20. At 20 the check 30 - 20 > 10 fails, and the moves are written
                    // to the grid in the same frame.
                    if(cellHeight - fallOffsetX > 10)
                    {
                        fallOffsetX += 10;
                    }

                    if(cellHeight - fallOffsetY > 10)
                    {
                        fallOffsetY += 10;
                    } else
                    {
                        // The fall animation has finished: move every falling cell to its target
                        try
                        {
                            // Moves are written bottom-up, so a lower gem leaves its cell (turning
                            // it to 98 or a bare tile) before the gem above is checked against
                            // that cell.
                            for(int row = PuzzleBoard.rows - 1; row >= 0; --row)
                            {
                                for(int col = 0; col < PuzzleBoard.cols; ++col)
                                {
                                    if(this.cellStates[row][col] != 0 && this.cellStates[row][col] != -2 && (PuzzleBoard.grid[row][col] % 10 == 1 || PuzzleBoard.grid[row][col] % 10 == 2 || PuzzleBoard.grid[row][col] % 10 == 3 || PuzzleBoard.grid[row][col] % 10 == 4 || PuzzleBoard.grid[row][col] % 10 == 5))
                                    {
                                        // The target takes the gem's colour. An empty cell (98)
                                        // gets the ones digit alone, while a bare 10, 20, 30 or 40
                                        // gets it added, so a 3 landing on 20 makes 23. The gem's
                                        // special in cellValues moves with it.
                                        if(this.cellStates[row][col] == 31)
                                        {
                                            if(PuzzleBoard.grid[row + 1][col + 1] == 98)
                                            {
                                                PuzzleBoard.grid[row + 1][col + 1] = PuzzleBoard.grid[row][col] % 10;
                                                PuzzleBoard.cellValues[row + 1][col + 1] = PuzzleBoard.cellValues[row][col];
                                            } else if(PuzzleBoard.grid[row + 1][col + 1] == 10 || PuzzleBoard.grid[row + 1][col + 1] == 20 || PuzzleBoard.grid[row + 1][col + 1] == 40 || PuzzleBoard.grid[row + 1][col + 1] == 30)
                                            {
                                                PuzzleBoard.grid[row + 1][col + 1] = PuzzleBoard.grid[row][col] % 10 + PuzzleBoard.grid[row + 1][col + 1];
                                                PuzzleBoard.cellValues[row + 1][col + 1] = PuzzleBoard.cellValues[row][col];
                                            }
                                        } else if(this.cellStates[row][col] == 21)
                                        {
                                            if(PuzzleBoard.grid[row + 1][col - 1] == 98)
                                            {
                                                PuzzleBoard.grid[row + 1][col - 1] = PuzzleBoard.grid[row][col] % 10;
                                                PuzzleBoard.cellValues[row + 1][col - 1] = PuzzleBoard.cellValues[row][col];
                                            } else if(PuzzleBoard.grid[row + 1][col - 1] == 10 || PuzzleBoard.grid[row + 1][col - 1] == 20 || PuzzleBoard.grid[row + 1][col - 1] == 40 || PuzzleBoard.grid[row + 1][col - 1] == 30)
                                            {
                                                PuzzleBoard.grid[row + 1][col - 1] = PuzzleBoard.grid[row][col] % 10 + PuzzleBoard.grid[row + 1][col - 1];
                                                PuzzleBoard.cellValues[row + 1][col - 1] = PuzzleBoard.cellValues[row][col];
                                            }
                                        } else if(this.cellStates[row][col] == 20)
                                        {
                                            if(PuzzleBoard.grid[row + 10][col] == 98)
                                            {
                                                PuzzleBoard.grid[row + 10][col] = PuzzleBoard.grid[row][col] % 10;
                                                PuzzleBoard.cellValues[row + 10][col] = PuzzleBoard.cellValues[row][col];
                                            } else if(PuzzleBoard.grid[row + 10][col] == 10 || PuzzleBoard.grid[row + 10][col] == 20 || PuzzleBoard.grid[row + 10][col] == 40 || PuzzleBoard.grid[row + 10][col] == 30)
                                            {
                                                PuzzleBoard.grid[row + 10][col] = PuzzleBoard.grid[row][col] % 10 + PuzzleBoard.grid[row + 10][col];
                                                PuzzleBoard.cellValues[row + 10][col] = PuzzleBoard.cellValues[row][col];
                                            }
                                        } else if(PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] == 98)
                                        {
                                            PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] = PuzzleBoard.grid[row][col] % 10;
                                            PuzzleBoard.cellValues[row + this.cellStates[row][col] % 10][col] = PuzzleBoard.cellValues[row][col];
                                        } else if(PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] != 1 && PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] != 2 && PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] != 3 && PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] != 4 && PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] != 5 && (PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] == 10 || PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] == 20 || PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] == 40 || PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] == 30))
                                        {
                                            PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col] = PuzzleBoard.grid[row][col] % 10 + PuzzleBoard.grid[row + this.cellStates[row][col] % 10][col];
                                            PuzzleBoard.cellValues[row + this.cellStates[row][col] % 10][col] = PuzzleBoard.cellValues[row][col];
                                        }

                                        // The source keeps only its tile: 23 becomes 20 and a
                                        // plain 3 becomes 98, and its special is reset to 100.
                                        PuzzleBoard.cellValues[row][col] = 100;
                                        if(PuzzleBoard.grid[row][col] < 10)
                                        {
                                            PuzzleBoard.grid[row][col] = 98;
                                        } else
                                        {
                                            PuzzleBoard.grid[row][col] = PuzzleBoard.grid[row][col] - PuzzleBoard.grid[row][col] % 10;
                                        }
                                    }

                                    // Every state is reset, including -2 marks and cells that did
                                    // not move, so dropCells starts clean.
                                    this.cellStates[row][col] = 0;
                                }
                            }

                            // Re-marks straight away, so a chain of falls continues without a
                            // frame spent at rest.
                            refillTop();
                            if(countCells() >= 2)
                            {
                                playPhase = false;
                            } else
                            {
                                this.dropCells();
                                this.markSlideTargets();
                                playPhase = true;
                            }
                        }
                        catch(RuntimeException e)
                        {
                            // A RuntimeException in the move loop is printed and skipped. The
                            // offsets below are still reset, so the next fall starts from zero.
                            e.printStackTrace();
                        }

                        fallOffsetY = 0;
                        fallOffsetX = 0;
                        pitchOffset = 0;
                    }
                } else if(readyState)
                {
                    // Settle branch: runs on frames with no fall in progress.
                    playPhase = false;
                    // The board is reopened only when no end condition holds and no shot, blast or
                    // win menu is active. Otherwise it stays locked while the end checks run.
                    if((modeType != 1 || movesLeft != 0) && (modeType != 2 || timeLeft != 0) && (gameMode != 1 || bricksRemoved != brickTarget) && (gameMode != 2 || !isTargetMet()) && !flyersActive && !columnFiring && !rowFiring && !this.showMenuWin)
                    {
                        boardActive = true;
                        readyState = false;
                    }

                    shaking = false;
                    jitter[0] = 0;
                    jitter[1] = 0;
                    // endChecksPending asks the level-end checks further down to run this frame.
                    endChecksPending = true;
                }

                // The header is drawn again over the board, covering anything drawn past the top
                // edge.
                graphics.drawImage(ImageBank.header, this.getWidth() / 2, 0, 17);
                graphics.drawImage(ImageBank.scoreButton, 5, ImageBank.header.getHeight() / 2, 6);
                graphics.drawImage(ImageBank.progressBar, 10 + ImageBank.scoreButton.getWidth(), ImageBank.header.getHeight() / 2, 6);
                graphics.drawImage(ImageBank.rightButton, this.getWidth() - 5, ImageBank.header.getHeight() / 2, 10);
                // Stars sit at x 95, 120 and 145. An unearned star (entry 1) gets a blank backing
                // first, and the entry itself picks the icon.
                for(int star = 0; star < 3; ++star)
                {
                    if(stars[star] == 1)
                    {
                        graphics.drawImage(ImageBank.blank, 95 + star * 25, ImageBank.header.getHeight() / 2, 6);
                    }

                    graphics.drawImage(ImageBank.starIcons[stars[star]], 95 + star * 25, ImageBank.header.getHeight() / 2 - ImageBank.progressBar.getHeight() / 2, 3);
                }

                // Score bar and star thresholds
                graphics.setColor(0, 255, 122);
                try
                {
                    // Bar width is score / scoreStep pixels. With scoreStep 100, a score of 4500
                    // fills 45 px; once that reaches the bar image width the fill is held at width
                    // - 5.
                    if(score / scoreStep < ImageBank.progressBar.getWidth())
                    {
                        graphics.fillRect(12 + ImageBank.scoreButton.getWidth(), ImageBank.header.getHeight() / 2 - ImageBank.progressBar.getHeight() / 4, score / scoreStep, ImageBank.progressBar.getHeight() - 9);
                    } else if(score / scoreStep >= ImageBank.progressBar.getWidth())
                    {
                        graphics.fillRect(12 + ImageBank.scoreButton.getWidth(), ImageBank.header.getHeight() / 2 - ImageBank.progressBar.getHeight() / 4, ImageBank.progressBar.getWidth() - 5, ImageBank.progressBar.getHeight() - 9);
                    }

                    // Thresholds in scoreStep units: 33 is about scoreTarget, and 58 and 83 are
                    // about 1.76 and 2.52 times it. With scoreTarget 3300 the stars come at 3300,
                    // 5800 and 8300 points.
                    if(score / scoreStep >= 33)
                    {
                        stars[0] = 0;
                    }

                    if(score / scoreStep >= 58)
                    {
                        stars[1] = 0;
                    }

                    if(score / scoreStep >= 83)
                    {
                        stars[2] = 0;
                    }
                }
                catch(RuntimeException e)
                {
                    e.printStackTrace();
                }

                // Each effect is updated, moved to its x and y, drawn at frame 0, and dropped
                // after the frame it is drawn with frameIndex 30.
                for(int row = 0; row < PuzzleBoard.rows; ++row)
                {
                    for(int col = 0; col < PuzzleBoard.cols; ++col)
                    {
                        if(effects[row][col] != null)
                        {
                            effects[row][col].update();
                            effects[row][col].sprite.setRefPixelPosition(effects[row][col].x, effects[row][col].y);
                            effects[row][col].sprite.setFrame(0);
                            effects[row][col].sprite.paint(graphics);
                            if(effects[row][col].frameIndex < 30)
                            {
                                ++effects[row][col].frameIndex;
                            } else
                            {
                                effects[row][col] = null;
                            }
                        }
                    }
                }

                // A popup is credited to score only when it has moved off screen in any direction.
                for(int row = 0; row < PuzzleBoard.rows; ++row)
                {
                    for(int col = 0; col < PuzzleBoard.cols; ++col)
                    {
                        if(popups[row][col] != null)
                        {
                            popups[row][col].draw(graphics);
                            if(popups[row][col].y < 0 || popups[row][col].y > this.getHeight() || popups[row][col].x < 0 || popups[row][col].x > this.getWidth())
                            {
                                score += popups[row][col].value;
                                popups[row][col] = null;
                            }
                        }
                    }
                }

                // The blink and shuffle timers do not run while the pause menu is open.
                if(!this.inPauseMenu)
                {
                    // Normal play: blinkPhase moves one step every four frames between -2 and 0
                    // and back.
                    if(!shuffling && !shuffleRequest)
                    {
                        if(blinkTimer < 3)
                        {
                            ++blinkTimer;
                        } else
                        {
                            blinkTimer = 0;
                            if(this.blinkUp)
                            {
                                if(blinkPhase < 0)
                                {
                                    ++blinkPhase;
                                } else
                                {
                                    this.blinkUp = false;
                                }
                            } else if(blinkPhase > -2)
                            {
                                --blinkPhase;
                            } else
                            {
                                this.blinkUp = true;
                            }
                        }
                    } else if(shuffling)
                    {
                        // Shuffle timing: blinkTimer first runs up to 10, and after that
                        // blinkPhase moves one step per frame. It goes from 0 down to -28 (28
                        // frames), recolours, then climbs back to 0 (28 more) before shuffling
                        // ends, about 68 frames in all.
                        if(blinkTimer < 10)
                        {
                            ++blinkTimer;
                        } else if(this.blinkUp)
                        {
                            if(blinkPhase < 0)
                            {
                                ++blinkPhase;
                            } else
                            {
                                this.blinkUp = false;
                                shuffling = false;
                                PuzzleBoard.running = true;
                                boardActive = true;
                            }
                        } else if(blinkPhase > -28)
                        {
                            --blinkPhase;
                        } else
                        {
                            // shuffleBoard ends in resolveMatches, which already reopens the
                            // board; shuffling itself stays set until the climb back to 0
                            // finishes.
                            shuffleBoard();
                            this.blinkUp = true;
                        }
                    }
                }

                // Counts live hit markers. The end request below waits for them to reach zero.
                int markerCount = 0;
                for(int row = 0; row < PuzzleBoard.rows; ++row)
                {
                    for(int col = 0; col < PuzzleBoard.cols; ++col)
                    {
                        if(hitMarkers[row][col] != null)
                        {
                            ++markerCount;
                        }
                    }
                }

                if(endChecksPending && PuzzleBoard.running)
                {
                    // The level ends once moves or time run out or the goal is reached, and no hit
                    // marker is left. levelEndRequest shows the finish label and then sets
                    // levelOver.
                    if(!levelEndRequest && !levelOver && markerCount == 0 && (modeType == 1 && movesLeft == 0 || modeType == 2 && timeLeft == 0 || gameMode == 1 && bricksRemoved == brickTarget || gameMode == 2 && isTargetMet()))
                    {
                        levelEndRequest = true;
                        noChainFound = false;
                        this.animA = null;
                        this.animB = null;
                        playStarted = false;
                    } else if(levelOver && !leftoversCleared)
                    {
                        // One leftover special is fired per pass. triggerSpecials clears
                        // leftoversCleared again when it finds one, so this branch repeats until
                        // no special is left on the board.
                        leftoversCleared = true;
                        this.triggerSpecials(false);
                        endChecksPending = false;
                    }

                    // Goal met with moves or time to spare: once every leftover special has gone
                    // off and no shot is flying, bonusRequest shows the bonus label, and
                    // handleStateRequests turns the spare moves or seconds into shots.
                    int flyingCount = countFlyers();
                    if((gameMode == 1 && bricksRemoved == brickTarget || gameMode == 2 && isTargetMet()) && (modeType == 1 && movesLeft > 0 || modeType == 2 && timeLeft > 0) && leftoversCleared && !bonusRequest && flyingCount == 0 && !payingBonus)
                    {
                        bonusRequest = true;
                        readyState = false;
                        endChecksPending = false;
                    }
                }

                // Blast pieces are always drawn, but they move and act on cells only while the
                // board is running.
                if(columnFiring)
                {
                    int liveCount = 0;
                    for(int row = 0; row < PuzzleBoard.rows; ++row)
                    {
                        for(int col = 0; col < PuzzleBoard.cols; ++col)
                        {
                            if(columnShots[row][col] != null)
                            {
                                ++liveCount;
                                columnShots[row][col].draw(graphics);
                                if(PuzzleBoard.running)
                                {
                                    columnShots[row][col].nextAnimFrame();
                                    columnShots[row][col].processCells();
                                }

                                if(columnShots[row][col].finished)
                                {
                                    columnShots[row][col] = null;
                                }
                            }
                        }
                    }

                    // columnFiring stays true until every piece is done, and the board stays locked
                    // meanwhile.
                    if(liveCount == 0)
                    {
                        columnFiring = false;
                    }
                }

                if(rowFiring)
                {
                    int liveCount = 0;
                    for(int row = 0; row < PuzzleBoard.rows; ++row)
                    {
                        for(int col = 0; col < PuzzleBoard.cols; ++col)
                        {
                            if(rowShots[row][col] != null)
                            {
                                ++liveCount;
                                rowShots[row][col].draw(graphics);
                                if(PuzzleBoard.running)
                                {
                                    rowShots[row][col].nextAnimFrame();
                                    rowShots[row][col].processCells();
                                }

                                if(rowShots[row][col].finished)
                                {
                                    rowShots[row][col] = null;
                                }
                            }
                        }
                    }

                    if(liveCount == 0)
                    {
                        rowFiring = false;
                    }
                }

                // Each explosion is recentred on its sprite every frame and advanced one frame,
                // then removed at frameCount.
                for(int row = 0; row < PuzzleBoard.rows; ++row)
                {
                    for(int col = 0; col < PuzzleBoard.cols; ++col)
                    {
                        if(explosions[row][col] != null)
                        {
                            if(explosions[row][col].frameIndex < explosions[row][col].frameCount)
                            {
                                AnimatedSprite explosion = explosions[row][col];
                                explosion.sprite.defineReferencePixel(explosion.sprite.getWidth() / 2, explosion.sprite.getHeight() / 2);
                                explosion.sprite.setRefPixelPosition(explosion.x, explosion.y);
                                explosion.sprite.setFrame(explosion.frameIndex);
                                explosion.sprite.paint(graphics);
                                ++explosions[row][col].frameIndex;
                            } else
                            {
                                explosions[row][col] = null;
                            }
                        }
                    }
                }

                // Result check. It runs until a banner is shown, and decides only once moves or
                // time are out.
                if(!winShown && !loseShown)
                {
                    int pickupCount = 0;
                    int popupCount = 0;
                    for(int row = 0; row < PuzzleBoard.rows; ++row)
                    {
                        for(int col = 0; col < PuzzleBoard.cols; ++col)
                        {
                            if(popups[row][col] != null)
                            {
                                ++popupCount;
                            }
                        }
                    }

                    for(int index = 0; index < leftTarget + rightTarget; ++index)
                    {
                        if(this.pickups[index] != null)
                        {
                            ++pickupCount;
                        }
                    }

                    // Popups, flyers and treasure pickups must all have finished first, so points
                    // and treasures still in flight count toward the result.
                    if((modeType == 1 && movesLeft == 0 || modeType == 2 && timeLeft == 0) && popupCount == 0 && countFlyers() == 0 && pickupCount == 0)
                    {
                        // Win needs the level goal and the score target; any other outcome at this
                        // point is a loss.
                        if((gameMode == 1 && bricksRemoved == brickTarget || gameMode == 2 && leftCount == leftTarget && rightCount == rightTarget) && score >= scoreTarget && !winShown && slideOffset != this.getWidth())
                        {
                            if(++winCount == 1)
                            {
                                slideOffset = this.getWidth() / 2;
                            }

                            if(SettingsStore.soundOn)
                            {
                                SoundPlayer.stopPlayer(audio.movesBonusPlayer);
                                SoundPlayer.playOnce(audio.movesBonusPlayer, 1);
                            }

                            winShown = true;
                            boardActive = false;
                            // The banner starts 240 px off the left edge and slides in 10 px per
                            // frame.
                            slideOffset = -240;
                        } else if(!loseShown)
                        {
                            if(++loseCount == 1)
                            {
                                slideOffset = this.getWidth() / 2;
                            }

                            if(SettingsStore.soundOn)
                            {
                                SoundPlayer.stopPlayer(audio.movesBonusPlayer);
                                SoundPlayer.playOnce(audio.movesBonusPlayer, 1);
                            }

                            loseShown = true;
                            boardActive = false;
                            slideOffset = -240;
                        }
                    }
                }

                // Banner sequence on a 240 px wide screen: 24 frames sliding in to x 0, 2 frames
                // at rest, 24 frames sliding out to the right edge, then slideY counts from 0 past
                // 250 in 13 steps of 20. Only then does the result menu appear, about 65 frames in
                // all.
                if(winShown || loseShown)
                {
                    graphics.setColor(255, 255, 255);
                    if(winShown)
                    {
                        graphics.drawImage(ImageBank.winImage, slideOffset, this.getHeight() / 2, 6);
                    } else if(loseShown)
                    {
                        graphics.drawImage(ImageBank.loseImage, slideOffset, this.getHeight() / 2, 6);
                    }

                    if(slideOffset < 0)
                    {
                        if(0 - slideOffset > 10)
                        {
                            slideOffset += 10;
                        } else
                        {
                            slideOffset = 0;
                        }
                    } else if(bannerTimer < 2)
                    {
                        ++bannerTimer;
                    } else if(!slideIn)
                    {
                        if(slideOffset < this.getWidth())
                        {
                            slideOffset += 10;
                        } else
                        {
                            slideOffset = this.getWidth();
                            slideIn = true;
                            blinkTimer = 0;
                        }
                    } else if(slideY < this.getWidth() + 10)
                    {
                        slideY += 20;
                    } else if(winShown)
                    {
                        // The high score is updated only here, when the win menu opens.
                        this.showMenuWin = true;
                        if(score > highScore)
                        {
                            highScore = score;
                        }
                    } else
                    {
                        this.showMenuLose = true;
                    }
                }

                // Flyers: each shot moves until it hits or finishes. paint then applies its effect
                // and removes it.
                if(flyersActive)
                {
                    for(int row = 0; row < PuzzleBoard.rows; ++row)
                    {
                        for(int col = 0; col < PuzzleBoard.cols; ++col)
                        {
                            if(flyers[row][col] != null)
                            {
                                // A hit is applied only once the target has no breaking sprite.
                                // Until then the shot is left in place and tried again on the next
                                // frame.
                                if(flyers[row][col].hit)
                                {
                                    if(!hasCellSprite(flyers[row][col].row, flyers[row][col].col))
                                    {
                                        if(!payingBonus)
                                        {
                                            int targetRow = flyers[row][col].row;
                                            int targetCol = flyers[row][col].col;
                                            // On landing outside the bonus payout, the target's
                                            // special decides the effect: 400 fires a column, 300
                                            // a row, 200 explodes, 600 adds the bonus unless the
                                            // level is over.
                                            if(PuzzleBoard.cellValues[targetRow][targetCol] == 400)
                                            {
                                                this.fireColumn(targetRow, targetCol);
                                            } else if(PuzzleBoard.cellValues[targetRow][targetCol] == 300)
                                            {
                                                this.fireRow(targetRow, targetCol);
                                            } else if(PuzzleBoard.cellValues[targetRow][targetCol] == 200)
                                            {
                                                this.explodeCell(targetRow, targetCol);
                                            } else if(PuzzleBoard.cellValues[targetRow][targetCol] == 600 && !levelOver && !hasCellSprite(targetRow, targetCol))
                                            {
                                                spawnBonus(targetRow, targetCol);
                                            }

                                            // After its special (if any) goes off, the target
                                            // itself starts breaking.
                                            cellSprites[row][col] = new Cell(row, col, PuzzleBoard.grid[row][col], PuzzleBoard.cellValues[row][col], true, false, false);
                                        } else
                                        {
                                            // During the bonus payout (payingBonus) a landing
                                            // turns the target into a random 200, 300 or 400
                                            // special instead of breaking it.
                                            if(PuzzleBoard.grid[row][col] % 10 <= 5)
                                            {
                                                // Payout landings on a gem show a popup built from
                                                // the colour slot plus 50.
                                                popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5] + 50);
                                            }

                                            PuzzleBoard.cellValues[row][col] = 100 * (random.nextInt(3) + 2);
                                            cellSprites[row][col] = new Cell(row, col, PuzzleBoard.grid[row][col], PuzzleBoard.cellValues[row][col], false, false, true);
                                        }
                                    }

                                    flyers[row][col] = null;
                                }

                                // A converted shot from a long chain makes a 200 after a 10-cell
                                // chain (bombShotPending), else a random 300 or 400.
                                if(flyers[row][col] != null && flyers[row][col].finished)
                                {
                                    if(this.bombShotPending)
                                    {
                                        PuzzleBoard.cellValues[row][col] = 200;
                                        this.bombShotPending = false;
                                    } else
                                    {
                                        PuzzleBoard.cellValues[row][col] = 100 * (random.nextInt(2) + 3);
                                    }

                                    cellSprites[row][col] = new Cell(row, col, PuzzleBoard.grid[row][col], PuzzleBoard.cellValues[row][col], false, false, true);
                                    flyers[row][col].finished = false;
                                    flyers[row][col] = null;
                                } else if(flyers[row][col] != null)
                                {
                                    flyers[row][col].draw(graphics);
                                    if(PuzzleBoard.running)
                                    {
                                        flyers[row][col].update();
                                    }
                                }
                            }
                        }
                    }

                    // Last flyer gone: hit markers are cleared. A finished payout fires the first
                    // new special, and after the level end the next leftover special goes off and
                    // the end checks run again.
                    if(countFlyers() == 0)
                    {
                        flyersActive = false;
                        readyState = true;
                        for(int row = 0; row < PuzzleBoard.rows; ++row)
                        {
                            for(int col = 0; col < PuzzleBoard.cols; ++col)
                            {
                                hitMarkers[row][col] = null;
                            }
                        }

                        if(payingBonus && !levelOver)
                        {
                            this.triggerSpecials(true);
                            tickA = 0;
                        } else if(levelOver)
                        {
                            this.triggerSpecials(false);
                            endChecksPending = true;
                        }

                        payingBonus = false;
                    }
                }

                // A long chain sends a shot from the cursor to a random cell
                if(endChecksPending && this.chainShotPending && PuzzleBoard.running && playPhase)
                {
                    // A chain shot goes to one random matchable cell. It starts from entry 9 for a
                    // bomb shot and entry 4 otherwise, and that entry is then set to -1.
                    this.spawnSpawnPoint();
                    for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
                    {
                        for(int col = 0; col < PuzzleBoard.cols; ++col)
                        {
                            if(this.spawnPoints[row][col] != null)
                            {
                                Point point = this.spawnPoints[row][col];
                                if(this.bombShotPending)
                                {
                                    flyers[row][col] = new Shot(point.x, point.y, this.pathX[9], this.pathY[9], 10.0F, PuzzleBoard.chosenColors[PuzzleBoard.grid[point.x][point.y] % 5], point.x * 10 + point.y, true);
                                    this.pathX[9] = -1;
                                    this.pathY[9] = -1;
                                } else
                                {
                                    flyers[row][col] = new Shot(point.x, point.y, this.pathX[4], this.pathY[4], 10.0F, PuzzleBoard.chosenColors[PuzzleBoard.grid[point.x][point.y] % 5], point.x * 10 + point.y, true);
                                    this.pathX[4] = -1;
                                    this.pathY[4] = -1;
                                }
                            }
                        }
                    }

                    // Clears the targets so hasSpawnPointAt sees no old points next time.
                    for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
                    {
                        for(int col = 0; col < PuzzleBoard.cols; ++col)
                        {
                            if(this.spawnPoints[row][col] != null)
                            {
                                this.spawnPoints[row][col] = null;
                            }
                        }
                    }

                    flyersActive = true;
                    payingBonus = false;
                    this.chainShotPending = false;
                }

                // While shaking is set, jitter cycles 0..1 and 0..3, and drawCell adds them as
                // jitter. The readyState branch resets both.
                if(shaking && PuzzleBoard.running)
                {
                    if(jitter[0] < 1)
                    {
                        ++jitter[0];
                    } else
                    {
                        jitter[0] = 0;
                    }

                    if(jitter[1] < 3)
                    {
                        ++jitter[1];
                    } else
                    {
                        jitter[1] = 0;
                    }
                }

                // noChainFound here means the search below found no chain on the board. Freezing
                // the board and setting shuffleRequest starts the shuffle label and sequence.
                if(noChainFound && !ChainChecker.chainBonus && !shuffling && !shuffleRequest)
                {
                    shuffleRequest = true;
                    PuzzleBoard.running = false;
                    boardActive = false;
                    blinkPhase = 0;
                }

                // Footer and HUD text.
                graphics.setColor(255, 255, 255);
                graphics.drawImage(ImageBank.nextButton, this.getWidth() / 2, this.getHeight() - ImageBank.header.getHeight(), 17);
                // Label and value share one y: the label is bottom-anchored (33) and the value
                // top-anchored (17), so they stack on the header's mid-line.
                graphics.drawString(TextResources.scoreLabel, 5 + ImageBank.scoreButton.getWidth() / 2, ImageBank.header.getHeight() / 2, 33);
                graphics.drawString(new StringBuffer().append(score).toString(), 5 + ImageBank.scoreButton.getWidth() / 2, ImageBank.header.getHeight() / 2, 17);
                // Brick levels show bricks removed over the target. Other levels show both
                // treasure counts at fixed positions near the right edge.
                if(gameMode == 1)
                {
                    graphics.drawImage(ImageBank.brickIcon, this.getWidth() - ImageBank.rightButton.getWidth() + 5, ImageBank.header.getHeight() / 2, 6);
                    graphics.drawString(new StringBuffer().append(bricksRemoved).append("/").append(brickTarget).toString(), this.getWidth() - ImageBank.rightButton.getWidth() + ImageBank.brickIcon.getWidth() + 10, ImageBank.header.getHeight() / 2 - TextResources.boldFont.getHeight() / 2, 20);
                } else
                {
                    graphics.drawImage(ImageBank.treasureAltFrames[iconFrames[0]], this.getWidth() - 50, 10, 24);
                    graphics.drawString(new StringBuffer().append(leftCount).append("/").append(leftTarget).toString(), this.getWidth() - 45, 30, 24);
                    graphics.drawImage(ImageBank.treasureAltFrames[iconFrames[1]], this.getWidth() - 15, 10, 24);
                    graphics.drawString(new StringBuffer().append(rightCount).append("/").append(rightTarget).toString(), this.getWidth() - 10, 30, 24);
                }

                // Treasure levels release treasures standing on gates and move the pickups every
                // frame.
                if(gameMode == 2)
                {
                    this.openGates();
                    this.drawPickups(graphics);
                }
            } else
            {
                // Loading frame: the HUD frame plus the goal panel that slides across the screen.
                graphics.drawImage(ImageBank.nextButton, this.getWidth() / 2, this.getHeight() - ImageBank.header.getHeight(), 17);
                graphics.drawImage(ImageBank.scoreButton, 5, ImageBank.header.getHeight() / 2, 6);
                graphics.drawImage(ImageBank.progressBar, 10 + ImageBank.scoreButton.getWidth(), ImageBank.header.getHeight() / 2, 6);
                graphics.drawImage(ImageBank.rightButton, this.getWidth() - 5, ImageBank.header.getHeight() / 2, 10);
                for(int star = 0; star < 3; ++star)
                {
                    if(stars[star] == 1)
                    {
                        graphics.drawImage(ImageBank.blank, 95 + star * 25, ImageBank.header.getHeight() / 2, 6);
                    }

                    graphics.drawImage(ImageBank.starIcons[stars[star]], 95 + star * 25, ImageBank.header.getHeight() / 2 - ImageBank.progressBar.getHeight() / 2, 3);
                }

                // Level goal panel sliding in
                graphics.setColor(0);
                graphics.drawImage(ImageBank.transition, slideOffset, this.getHeight() / 2, 6);
                graphics.drawString(new StringBuffer("1. ").append(TextResources.targetLabel).append(" : ").append(scoreTarget).toString(), slideOffset + ImageBank.transition.getWidth() / 2, this.getHeight() / 2 - ImageBank.transition.getHeight() / 2 + 60, 17);
                if(gameMode == 1)
                {
                    graphics.drawString(new StringBuffer("2. ").append(TextResources.removeAllBricksLabel).toString(), slideOffset + ImageBank.transition.getWidth() / 2, this.getHeight() / 2 - ImageBank.transition.getHeight() / 2 + 80, 17);
                    graphics.drawImage(ImageBank.goalRow, slideOffset + ImageBank.transition.getWidth() / 2, this.getHeight() / 2 + 30, 3);
                    graphics.drawImage(ImageBank.back1Background, slideOffset + ImageBank.transition.getWidth() / 4, this.getHeight() / 2 + 30, 6);
                    graphics.drawImage(ImageBank.cross, slideOffset + ImageBank.transition.getWidth() / 4 + ImageBank.back1Background.getWidth() + 5, this.getHeight() / 2 + 30, 6);
                    graphics.drawString(new StringBuffer().append(brickTarget).toString(), slideOffset + ImageBank.transition.getWidth() / 4 + 2 * ImageBank.back1Background.getWidth() + 2, this.getHeight() / 2 - TextResources.titleFont.getHeight() / 2 + 30, 20);
                } else if(gameMode == 2)
                {
                    graphics.drawString(new StringBuffer("2. ").append(TextResources.collectTreasuresLabel).toString(), slideOffset + ImageBank.transition.getWidth() / 2, this.getHeight() / 2 - ImageBank.transition.getHeight() / 2 + 75, 17);
                    graphics.drawImage(ImageBank.goalRow, slideOffset + ImageBank.transition.getWidth() / 2, this.getHeight() / 2 + 20, 3);
                    graphics.drawImage(ImageBank.goalRow, slideOffset + ImageBank.transition.getWidth() / 2, this.getHeight() / 2 + ImageBank.goalRow.getHeight() / 2 + 20, 3);
                    graphics.drawImage(ImageBank.treasureFrames[iconFrames[0]], slideOffset + ImageBank.transition.getWidth() / 4, this.getHeight() / 2 + 20, 6);
                    graphics.drawImage(ImageBank.cross, slideOffset + ImageBank.transition.getWidth() / 4, this.getHeight() / 2 + ImageBank.treasureFrames[iconFrames[0]].getHeight() + 20, 6);
                    graphics.drawString(new StringBuffer().append(leftTarget).toString(), slideOffset + ImageBank.transition.getWidth() / 4 + ImageBank.back1Background.getWidth() + 2, this.getHeight() / 2 + ImageBank.treasureFrames[iconFrames[0]].getHeight() - TextResources.titleFont.getHeight() / 2 + 20, 20);
                    graphics.drawImage(ImageBank.treasureFrames[iconFrames[1]], slideOffset + ImageBank.transition.getWidth() / 4 + 2 * ImageBank.back1Background.getWidth() + 2, this.getHeight() / 2 + 20, 6);
                    graphics.drawImage(ImageBank.cross, slideOffset + ImageBank.transition.getWidth() / 4 + 2 * ImageBank.back1Background.getWidth() + 2, this.getHeight() / 2 + ImageBank.treasureFrames[iconFrames[0]].getHeight() + 20, 6);
                    graphics.drawString(new StringBuffer().append(rightTarget).toString(), slideOffset + ImageBank.transition.getWidth() / 4 + 3 * ImageBank.back1Background.getWidth() + 2, this.getHeight() / 2 + ImageBank.treasureFrames[iconFrames[0]].getHeight() - TextResources.titleFont.getHeight() / 2 + 20, 20);
                }

                if(modeType == 1)
                {
                    graphics.drawString(new StringBuffer(String.valueOf(TextResources.moveLabel)).append(" : ").append(movesLeft).toString(), slideOffset + ImageBank.transition.getWidth() / 2, this.getHeight() / 2 + 70, 17);
                } else
                {
                    graphics.drawString(new StringBuffer(String.valueOf(TextResources.secondsLabel)).append(" : ").append(timeLeft).toString(), slideOffset + ImageBank.transition.getWidth() / 2, this.getHeight() / 2 + 70, 17);
                }

                // The panel slides in 20 px per frame and stops at x 0. A 200 px panel needs 10
                // frames. It waits there until a tap sets slideIn, then slides out 20 px per frame
                // past the screen width, where loading ends.
                if(slideOffset < 0)
                {
                    if(0 - slideOffset > 20)
                    {
                        slideOffset += 20;
                    } else
                    {
                        slideOffset = 0;
                    }
                } else if(slideIn)
                {
                    if(slideOffset < this.getWidth())
                    {
                        slideOffset += 20;
                    } else
                    {
                        // Hands over to the start delay: slideOffset becomes the board margin
                        // saved in slideY, and slideY restarts at minus the panel width.
                        slideOffset = slideY;
                        slideY = -ImageBank.transition.getWidth();
                        loading = false;
                    }
                }
            }

            graphics.setFont(TextResources.boldFont);
            graphics.setColor(0);
            // Result menus are drawn over a dimmed board.
            if(this.showMenuWin)
            {
                // Called on every menu frame; it also stops the four sound players when sound is
                // on.
                this.stopTimer();
                graphics.drawImage(ImageBank.dimOverlay, this.getWidth() / 2, this.getHeight() / 2, 3);
                this.drawWinMenu(graphics);
            } else if(this.showMenuLose)
            {
                this.stopTimer();
                graphics.drawImage(ImageBank.dimOverlay, this.getWidth() / 2, this.getHeight() / 2, 3);
                graphics.setColor(0);
                graphics.drawImage(ImageBank.goalAlert, this.getWidth() / 2, this.getHeight() / 2, 3);
                graphics.setFont(TextResources.titleFont);
                graphics.drawString(new StringBuffer().append(TextResources.levelFailedLabel).toString(), this.getWidth() / 2, this.getHeight() / 2 - ImageBank.goalAlert.getHeight() / 2 + 40, 17);
                graphics.setFont(TextResources.boldFont);
                graphics.drawString(new StringBuffer("1. ").append(TextResources.targetLabel).append(" : ").append(scoreTarget).toString(), this.getWidth() / 2, this.getHeight() / 2 - ImageBank.goalAlert.getHeight() / 2 + 70, 17);
                graphics.drawString(new StringBuffer("1. ").append(TextResources.targetLabel).append(" : ").append(scoreTarget).toString(), this.getWidth() / 2, this.getHeight() / 2 - ImageBank.goalAlert.getHeight() / 2 + 70, 17);
                // Each goal line gets a check mark or a fail mark depending on whether it was met.
                if(score >= scoreTarget)
                {
                    graphics.drawImage(ImageBank.checkMark, this.getWidth() / 2 + TextResources.boldFont.stringWidth(new StringBuffer("1. ").append(TextResources.targetLabel).append(" : ").append(scoreTarget).toString()) / 2 + 10, this.getHeight() / 2 - ImageBank.goalAlert.getHeight() / 2 + 68, 20);
                } else
                {
                    graphics.drawImage(ImageBank.failMark, this.getWidth() / 2 + TextResources.boldFont.stringWidth(new StringBuffer("1. ").append(TextResources.targetLabel).append(" : ").append(scoreTarget).toString()) / 2 + 10, this.getHeight() / 2 - ImageBank.goalAlert.getHeight() / 2 + 68, 20);
                }

                if(gameMode == 1)
                {
                    graphics.drawString(new StringBuffer("2. ").append(TextResources.removeAllBricksLabel).toString(), this.getWidth() / 2, this.getHeight() / 2, 17);
                    graphics.drawString(new StringBuffer("2. ").append(TextResources.removeAllBricksLabel).toString(), this.getWidth() / 2, this.getHeight() / 2, 17);
                    graphics.drawImage(ImageBank.goalRow, this.getWidth() / 2, this.getHeight() / 2 + TextResources.boldFont.getHeight(), 17);
                    graphics.drawImage(ImageBank.brickIcon, this.getWidth() / 4, this.getHeight() / 2 + TextResources.boldFont.getHeight() + ImageBank.goalRow.getHeight() / 2, 6);
                    graphics.drawImage(ImageBank.brickIcon, this.getWidth() / 4, this.getHeight() / 2 + TextResources.boldFont.getHeight() + ImageBank.goalRow.getHeight() / 2, 6);
                    graphics.drawImage(ImageBank.cross, this.getWidth() / 4 + ImageBank.back1Background.getWidth() + 10, this.getHeight() / 2 + TextResources.boldFont.getHeight() + ImageBank.goalRow.getHeight() / 2, 6);
                    graphics.drawString(new StringBuffer().append(bricksRemoved).append("/").append(brickTarget).toString(), this.getWidth() / 4 + 2 * ImageBank.back1Background.getWidth() + 8, this.getHeight() / 2 + 2 * TextResources.boldFont.getHeight(), 20);
                    graphics.drawString(new StringBuffer().append(bricksRemoved).append("/").append(brickTarget).toString(), this.getWidth() / 4 + 2 * ImageBank.back1Background.getWidth() + 8, this.getHeight() / 2 + 2 * TextResources.boldFont.getHeight(), 20);
                    if(bricksRemoved == brickTarget)
                    {
                        graphics.drawImage(ImageBank.checkMark, this.getWidth() / 2, this.getHeight() / 2 + TextResources.boldFont.getHeight() + ImageBank.goalRow.getHeight(), 17);
                    } else
                    {
                        graphics.drawImage(ImageBank.failMark, this.getWidth() / 2, this.getHeight() / 2 + TextResources.boldFont.getHeight() + ImageBank.goalRow.getHeight(), 17);
                    }
                } else if(gameMode == 2)
                {
                    graphics.drawImage(ImageBank.goalRow, this.getWidth() / 2, this.getHeight() / 2 + 30, 3);
                    graphics.drawImage(ImageBank.goalRow, this.getWidth() / 2, this.getHeight() / 2 + ImageBank.goalRow.getHeight() / 2 + 20, 3);
                    graphics.drawImage(ImageBank.treasureAltFrames[iconFrames[0]], this.getWidth() / 4, this.getHeight() / 2 + 20, 6);
                    graphics.drawString(new StringBuffer().append(leftCount).append("/").append(leftTarget).toString(), this.getWidth() / 4 + 10, this.getHeight() / 2 + ImageBank.treasureAltFrames[iconFrames[0]].getHeight() - TextResources.titleFont.getHeight() / 2 + 20, 20);
                    graphics.drawImage(ImageBank.treasureAltFrames[iconFrames[1]], this.getWidth() / 4 + 3 * ImageBank.treasureAltFrames[iconFrames[0]].getWidth(), this.getHeight() / 2 + 20, 6);
                    graphics.drawString(new StringBuffer().append(rightCount).append("/").append(rightTarget).toString(), this.getWidth() / 4 + 3 * ImageBank.treasureAltFrames[iconFrames[0]].getWidth() + 2, this.getHeight() / 2 + ImageBank.treasureAltFrames[iconFrames[0]].getHeight() - TextResources.titleFont.getHeight() / 2 + 20, 20);
                    if(leftCount == leftTarget && rightCount == rightTarget)
                    {
                        graphics.drawImage(ImageBank.checkMark, this.getWidth() / 2 + TextResources.boldFont.stringWidth(new StringBuffer("1. ").append(TextResources.targetLabel).append(" : ").append(scoreTarget).toString()) / 2 + 10, this.getHeight() / 2 + 20, 20);
                    } else
                    {
                        graphics.drawImage(ImageBank.failMark, this.getWidth() / 2 + TextResources.boldFont.stringWidth(new StringBuffer("1. ").append(TextResources.targetLabel).append(" : ").append(scoreTarget).toString()) / 2 + 10, this.getHeight() / 2 + 20, 20);
                    }

                    graphics.drawString(new StringBuffer("2. ").append(TextResources.collectTreasuresLabel).toString(), this.getWidth() / 2, this.getHeight() / 2 - 10, 17);
                    graphics.drawString(new StringBuffer("2. ").append(TextResources.collectTreasuresLabel).toString(), this.getWidth() / 2, this.getHeight() / 2 - 10, 17);
                }

                // Left button (anchor 40, bottom-right at centre - 15) is retry, right button
                // (anchor 36, bottom-left at centre + 15) returns to the menu; pointerReleased
                // tests the same rectangles.
                graphics.drawImage(ImageBank.retryButton, this.getWidth() / 2 - 15, this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2, 40);
                graphics.drawImage(ImageBank.sheetFrames[2], this.getWidth() / 2 + 15, this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2, 36);
            }

            graphics.setFont(TextResources.titleFont);
            graphics.setColor(0);
            // Each label is drawn once, and handleStateRequests consumes its request in the same
            // paint, so the label shows for that frame.
            if(levelEndRequest)
            {
                graphics.drawString(TextResources.finishLabel, this.getWidth() / 2, this.getHeight() / 2 - TextResources.boldFont.getHeight() / 2, 17);
                graphics.drawString(TextResources.finishLabel, this.getWidth() / 2, this.getHeight() / 2 - TextResources.boldFont.getHeight() / 2, 17);
                this.handleStateRequests();
            } else if(bonusRequest)
            {
                if(modeType == 1)
                {
                    graphics.drawString(TextResources.movesBonusLabel, this.getWidth() / 2, this.getHeight() / 2 - TextResources.boldFont.getHeight() / 2, 17);
                    graphics.drawString(TextResources.movesBonusLabel, this.getWidth() / 2, this.getHeight() / 2 - TextResources.boldFont.getHeight() / 2, 17);
                } else
                {
                    graphics.drawString(TextResources.timeBonusLabel, this.getWidth() / 2, this.getHeight() / 2 - TextResources.boldFont.getHeight() / 2, 17);
                    graphics.drawString(TextResources.timeBonusLabel, this.getWidth() / 2, this.getHeight() / 2 - TextResources.boldFont.getHeight() / 2, 17);
                }

                this.handleStateRequests();
            } else if(shuffleRequest)
            {
                graphics.drawString(TextResources.shuffleLabel, this.getWidth() / 2, this.getHeight() / 2 - TextResources.boldFont.getHeight() / 2, 17);
                graphics.drawString(TextResources.shuffleLabel, this.getWidth() / 2, this.getHeight() / 2 - TextResources.boldFont.getHeight() / 2, 17);
                this.handleStateRequests();
            }

            // Pause menu
            if(this.inPauseMenu && !this.showMenuWin && !this.showMenuLose)
            {
                this.stopTimer();
                graphics.setClip(0, 0, this.getWidth(), this.getHeight());
                graphics.drawImage(ImageBank.dimOverlay, this.getWidth() / 2, this.getHeight() / 2, 3);
                graphics.drawImage(ImageBank.dimOverlay, this.getWidth() / 2, this.getHeight() / 2, 3);
                graphics.drawImage(ImageBank.pausePanel, this.getWidth() / 2, this.getHeight() / 2, 3);
                // With sound on, the middle button is drawn with sheetFrames[3] and the row is
                // spaced 15 px apart from a left edge 30 px further out. With sound off, the three
                // sheetFrames are spaced 10 px apart.
                if(SettingsStore.soundOn)
                {
                    int left = this.getWidth() / 2 - ImageBank.sheetFrames[0].getWidth() * 3 / 2 - 30;
                    for(int button = 0; button < 3; ++button)
                    {
                        if(button == 1)
                        {
                            graphics.drawImage(ImageBank.sheetFrames[3], left + ImageBank.sheetFrames[3].getWidth() + 30, this.getHeight() / 2 - ImageBank.sheetFrames[3].getHeight() / 2, 20);
                        } else
                        {
                            graphics.drawImage(ImageBank.sheetFrames[button], left + ImageBank.sheetFrames[0].getWidth() * button + (button + 1) * 15, this.getHeight() / 2 - ImageBank.sheetFrames[0].getHeight() / 2, 20);
                        }
                    }
                } else
                {
                    // Sound-off layout: left = centre - 1.5 button widths - 20. On a 240 px screen
                    // with 40 px buttons that gives 40, and the buttons start at x 50, 100 and
                    // 150.
                    int left = this.getWidth() / 2 - ImageBank.sheetFrames[0].getWidth() * 3 / 2 - 20;
                    for(int button = 0; button < 3; ++button)
                    {
                        graphics.drawImage(ImageBank.sheetFrames[button], left + ImageBank.sheetFrames[0].getWidth() * button + (button + 1) * 10, this.getHeight() / 2 - ImageBank.sheetFrames[0].getHeight() / 2, 20);
                    }
                }
            }

            // Footer: during play, GameScreen's bottom area and the menu button; while a menu is
            // open, both GameScreen areas.
            if(!loading)
            {
                if(!this.inPauseMenu && !this.showMenuLose && !this.showMenuWin)
                {
                    if(!this.inPauseMenu && !this.showMenuWin && !this.showMenuLose && !loading)
                    {
                        graphics.setClip(0, 0, this.getWidth(), this.getHeight());
                        GameScreen.setBounds(this.getWidth(), this.getHeight(), 2, this.getHeight() - 2);
                        GameScreen.setBackgroundColor(5149272);
                        GameScreen.drawBottomAd(graphics);
                        graphics.drawImage(ImageBank.menuButton, this.getWidth() - 2, this.getHeight() - 2, 40);
                    }
                } else
                {
                    graphics.setClip(0, 0, this.getWidth(), this.getHeight());
                    GameScreen.setBounds(this.getWidth(), this.getHeight(), 2, this.getHeight() - 2);
                    GameScreen.setBackgroundColor(5149272);
                    GameScreen.drawTopAd(graphics);
                    GameScreen.drawBottomAd(graphics);
                }

                graphics.setColor(255, 255, 255);
                // Move mode shows the moves left and returns here; time mode falls through to the
                // clock text.
                if(modeType == 1)
                {
                    graphics.drawString(new StringBuffer(String.valueOf(TextResources.moveLabel)).append(" : ").append(movesLeft).toString(), this.getWidth() / 2, this.getHeight() - ImageBank.header.getHeight() + ImageBank.nextButton.getHeight() / 2 - TextResources.boldFont.getHeight() / 2 - 5, 17);
                    return;
                }

                // The clock is zero-padded: 5 seconds shows as "00 : 05", 65 seconds as "01 : 05",
                // and 0 as "00 : 00".
                if(this.minutes == 0)
                {
                    if(this.seconds >= 0 && this.seconds / 10 == 0)
                    {
                        graphics.drawString(new StringBuffer("00 : 0").append(this.seconds).toString(), this.getWidth() / 2, this.getHeight() - ImageBank.header.getHeight() + ImageBank.nextButton.getHeight() / 2 - TextResources.boldFont.getHeight() / 2 - 5, 17);
                        return;
                    }

                    if(this.seconds > 0 && this.seconds / 10 != 0)
                    {
                        graphics.drawString(new StringBuffer("00 : ").append(this.seconds).toString(), this.getWidth() / 2, this.getHeight() - ImageBank.header.getHeight() + ImageBank.nextButton.getHeight() / 2 - TextResources.boldFont.getHeight() / 2 - 5, 17);
                        return;
                    }
                } else
                {
                    if(this.minutes <= 0)
                    {
                        graphics.drawString(new StringBuffer().append(this.minutes).append(" : ").append(this.seconds).toString(), this.getWidth() / 2, this.getHeight() - ImageBank.header.getHeight() + ImageBank.nextButton.getHeight() / 2 - TextResources.boldFont.getHeight() / 2 - 5, 17);
                        return;
                    }

                    if(this.seconds >= 0 && this.seconds / 10 == 0)
                    {
                        graphics.drawString(new StringBuffer("0").append(this.minutes).append(" : 0").append(this.seconds).toString(), this.getWidth() / 2, this.getHeight() - ImageBank.header.getHeight() + ImageBank.nextButton.getHeight() / 2 - TextResources.boldFont.getHeight() / 2 - 5, 17);
                        return;
                    }

                    if(this.seconds > 0 && this.seconds / 10 != 0)
                    {
                        graphics.drawString(new StringBuffer("0").append(this.minutes).append(" : ").append(this.seconds).toString(), this.getWidth() / 2, this.getHeight() - ImageBank.header.getHeight() + ImageBank.nextButton.getHeight() / 2 - TextResources.boldFont.getHeight() / 2 - 5, 17);
                        return;
                    }
                }
            }
        } else
        {
            // sizeChanged set tooSmall, so only this message is drawn.
            graphics.setFont(TextResources.boldFont);
            graphics.setColor(0);
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            graphics.setColor(255, 255, 255);
            graphics.drawString("Not supported in this mode", this.getWidth() / 2, this.getHeight() / 2 - TextResources.boldFont.getHeight(), 17);
            graphics.drawString("Please turn into Normal mode", this.getWidth() / 2, this.getHeight() / 2, 17);
        }
    }

    /**
     * Recolours every gem in the visible half, then removes straight lines of three.
     * resolveMatches also reopens the board and clears noChainFound.
     */
    public static void shuffleBoard()
    {
        for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
        {
            for(int col = 0; col < PuzzleBoard.cols; ++col)
            {
                if(PuzzleBoard.grid[row][col] % 10 == 1 || PuzzleBoard.grid[row][col] % 10 == 2 || PuzzleBoard.grid[row][col] % 10 == 3 || PuzzleBoard.grid[row][col] % 10 == 4 || PuzzleBoard.grid[row][col] % 10 == 5)
                {
                    // Keeps the tile digit and rerolls the colour from 1 to 5, so 23 becomes one
                    // of 21 to 25.
                    PuzzleBoard.grid[row][col] = PuzzleBoard.grid[row][col] - PuzzleBoard.grid[row][col] % 10 + (random.nextInt(5) + 1);
                }
            }
        }

        resolveMatches();
    }

    /**
     * Breaks any horizontal or vertical run of three equal ones digits by changing the first cell
     * to the next colour. It repeats whole passes until one finds no run.
     */
    private static void resolveMatches()
    {
        for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
        {
            for(int col = 0; col < PuzzleBoard.cols; ++col)
            {
                if(PuzzleBoard.grid[row][col] % 10 == 1 || PuzzleBoard.grid[row][col] % 10 == 2 || PuzzleBoard.grid[row][col] % 10 == 3 || PuzzleBoard.grid[row][col] % 10 == 4 || PuzzleBoard.grid[row][col] % 10 == 5)
                {
                    if(col + 2 < PuzzleBoard.cols && PuzzleBoard.grid[row][col] % 10 == PuzzleBoard.grid[row][col + 1] % 10 && PuzzleBoard.grid[row][col + 1] % 10 == PuzzleBoard.grid[row][col + 2] % 10)
                    {
                        // Next colour wraps 5 to 1: d % 5 + 1 turns 3 into 4 and 5 into 1, keeping
                        // the tens digit.
                        PuzzleBoard.grid[row][col] = PuzzleBoard.grid[row][col] - PuzzleBoard.grid[row][col] % 10 + (PuzzleBoard.grid[row][col] % 10 % 5 + 1);
                        matchFound = true;
                    } else if(row + 2 < PuzzleBoard.rows && PuzzleBoard.grid[row][col] % 10 == PuzzleBoard.grid[row + 1][col] % 10 && PuzzleBoard.grid[row + 1][col] % 10 == PuzzleBoard.grid[row + 2][col] % 10)
                    {
                        matchFound = true;
                        PuzzleBoard.grid[row][col] = PuzzleBoard.grid[row][col] - PuzzleBoard.grid[row][col] % 10 + (PuzzleBoard.grid[row][col] % 10 % 5 + 1);
                    }
                }
            }
        }

        // matchFound is static, so it is cleared before the next pass and the recursion ends on
        // the first pass that changes nothing.
        if(matchFound)
        {
            matchFound = false;
            resolveMatches();
            return;
        }

        // Reached only after a clean pass: play resumes and the search for chains may run again.
        shuffleRequest = false;
        PuzzleBoard.running = true;
        boardActive = true;
        noChainFound = false;
    }

    /**
     * Brick levels treat every cell as open. Treasure levels treat a gate cell as closed, and the
     * border code then draws the shield there.
     */
    private boolean isOpenCell(int row, int col)
    {
        if(gameMode == 1)
        {
            return true;
        }

        for(int gate = 0; gate < 7; ++gate)
        {
            if(row == this.gatePositions[gate][0] && col == this.gatePositions[gate][1])
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Draws one cell by its special. 100 and 600 draw a plain bubble, 500 the centred magic circle
     * and 700 or 800 a treasure; 400, 300 and 200 draw the bubble plus a column, row or bomb
     * overlay. x is boardX + col * cellHeight + scale * offsetX plus jitter: col 2, boardX 10,
     * cellHeight 30, scale 2, offsetX 20 gives 10 + 60 + 40 = 110.
     */
    private void drawCell(Graphics graphics, int row, int col, int offsetX, int offsetY, int scale)
    {
        if(PuzzleBoard.cellValues[row][col] == 100)
        {
            // jitter entries are picked at random for x and y, so while shaking is set each gem
            // jitters by up to 3 px. The colour index is chosenColors[grid % 5], so colour 5 maps
            // to slot 0.
            graphics.drawImage(ImageBank.bubbleImages[PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5]], jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY, 20);
        } else if(PuzzleBoard.cellValues[row][col] == 500)
        {
            graphics.drawImage(ImageBank.magicCircle, jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX + cellHeight / 2, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY + cellHeight / 2, 3);
        } else if(PuzzleBoard.cellValues[row][col] == 600)
        {
            graphics.drawImage(ImageBank.bubbleImages[PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5]], jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY, 20);
        } else if(PuzzleBoard.cellValues[row][col] == 700)
        {
            graphics.drawImage(ImageBank.treasureFrames[iconFrames[0]], jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY, 20);
        } else if(PuzzleBoard.cellValues[row][col] == 800)
        {
            graphics.drawImage(ImageBank.treasureFrames[iconFrames[1]], jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY, 20);
        }

        // A separate if chain from the one above, so the overlay specials draw their own bubble
        // first and then the overlay.
        if(PuzzleBoard.cellValues[row][col] == 400)
        {
            graphics.drawImage(ImageBank.bubbleImages[PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5]], jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY, 20);
            this.columnBlastSprite.setRefPixelPosition(jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY);
            // Sprite frames come in groups of three per colour: colour slot 2 uses frames 6, 7 and
            // 8. columnBlastFrame and rowBlastFrame are shared by all cells and advance once per
            // special drawn, not once per frame.
            this.columnBlastSprite.setFrame(3 * PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5] + this.columnBlastFrame);
            this.columnBlastSprite.paint(graphics);
            if(this.columnBlastFrame < 2)
            {
                ++this.columnBlastFrame;
            } else
            {
                this.columnBlastFrame = 0;
            }
        }

        if(PuzzleBoard.cellValues[row][col] == 300)
        {
            graphics.drawImage(ImageBank.bubbleImages[PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5]], jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY, 20);
            this.rowBlastSprite.setRefPixelPosition(jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY);
            this.rowBlastSprite.setFrame(3 * PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5] + this.rowBlastFrame);
            this.rowBlastSprite.paint(graphics);
            if(this.rowBlastFrame < 2)
            {
                ++this.rowBlastFrame;
            } else
            {
                this.rowBlastFrame = 0;
            }
        }

        // The bomb sprite is shared, so it steps one frame for every 200 cell drawn.
        if(PuzzleBoard.cellValues[row][col] == 200)
        {
            graphics.drawImage(ImageBank.bubbleImages[PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5]], jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY, 20);
            this.bombSprite.setRefPixelPosition(jitter[random.nextInt(2)] + PuzzleBoard.boardX + col * cellHeight + scale * offsetX, jitter[random.nextInt(2)] + PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight + scale * offsetY);
            this.bombSprite.nextFrame();
            this.bombSprite.paint(graphics);
        }
    }

    /**
     * Picks random cells in rows 7 to 13 and columns 0 to 6 until it finds a matchable one that is
     * not already a target, and stores one Point at that cell's slot.
     */
    private void spawnSpawnPoint()
    {
        int row = random.nextInt(7) + 7;
        int col = random.nextInt(7);
        if(isMatchable(row, col) && !this.hasSpawnPointAt(row, col))
        {
            this.spawnPoints[row][col] = new Point(row, col);
            return;
        }

        this.spawnSpawnPoint();
    }

    /**
     * Scans the visible half for a Point whose row (x) and column (y) match the given cell.
     */
    private boolean hasSpawnPointAt(int row, int col)
    {
        for(int r = PuzzleBoard.rows / 2; r < PuzzleBoard.rows; ++r)
        {
            for(int c = 0; c < PuzzleBoard.cols; ++c)
            {
                if(this.spawnPoints[r][c] != null && row == this.spawnPoints[r][c].x && col == this.spawnPoints[r][c].y)
                {
                    return true;
                }
            }
        }

        return false;
    }

    // Empty cells in the hidden upper half get new random colours
    public static void refillTop()
    {
        for(int row = 0; row < PuzzleBoard.rows / 2; ++row)
        {
            for(int col = 0; col < PuzzleBoard.cols; ++col)
            {
                // Only empty cells (98) are filled, each with a plain colour from 1 to 5. These
                // rows are never drawn, and the falls carry the gems down into view.
                if(PuzzleBoard.grid[row][col] == 98)
                {
                    PuzzleBoard.grid[row][col] = random.nextInt(5) + 1;
                }
            }
        }
    }

    /**
     * Picks up to 10 distinct random matchable cells (rows 7 to 13, columns 0 to 6) by retrying
     * recursively. The first cell placed sets movesLeft and timeLeft to 0, because the leftover
     * moves or seconds are spent as these shots.
     */
    private void spawnRandomPoints(int count)
    {
        // At most 10 shots per bonus, so 14 leftover moves still give 10.
        if(count > 10)
        {
            count = 10;
        }

        if(count > 0)
        {
            int row = random.nextInt(7) + 7;
            int col = random.nextInt(7);
            if(isMatchable(row, col) && !this.hasSpawnPointAt(row, col))
            {
                this.spawnPoints[row][col] = new Point(row, col);
                --count;
                movesLeft = 0;
                timeLeft = 0;
            }

            // The count drops only when a pick succeeds, so a rejected cell is simply tried again
            // with the same count.
            this.spawnRandomPoints(count);
        }
    }

    /**
     * Fires the first special found in reading order across the visible half and returns, so one
     * special goes off per call. It clears leftoversCleared when it finds one, so paint calls it
     * again later; if none is left, the flag stays set.
     */
    private void triggerSpecials(boolean bonusRound)
    {
        for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
        {
            for(int col = 0; col < PuzzleBoard.cols; ++col)
            {
                // A 500 cell sends missiles to every gem of its colour, using the ones digit of
                // its grid value as the colour.
                if(PuzzleBoard.cellValues[row][col] == 500)
                {
                    leftoversCleared = false;
                    this.spawnMissiles(row, col, PuzzleBoard.grid[row][col] % 10, false);
                    flyersActive = true;
                    payingBonus = false;
                    return;
                }

                if(PuzzleBoard.cellValues[row][col] == 300)
                {
                    leftoversCleared = false;
                    this.fireRow(row, col);
                    return;
                }

                if(PuzzleBoard.cellValues[row][col] == 400)
                {
                    leftoversCleared = false;
                    this.fireColumn(row, col);
                    return;
                }

                if(PuzzleBoard.cellValues[row][col] == 200)
                {
                    leftoversCleared = false;
                    this.explodeCell(row, col);
                    return;
                }
            }
        }
    }

    /**
     * Handles at most one request per call, in the order level end, shuffle, bonus. Each request
     * flag is cleared before it is acted on.
     */
    private void handleStateRequests()
    {
        // Finishing sets levelOver, after which paint sets off the leftover specials.
        if(levelEndRequest)
        {
            levelEndRequest = false;
            // The level is over. From here paint sets off the leftover specials one
            // by one.
            levelOver = true;
            return;
        }

        // Shuffle starts the timed sequence in paint, counting down first.
        if(shuffleRequest)
        {
            shuffleRequest = false;
            shuffling = true;
            this.blinkUp = false;
            return;
        }

        if(bonusRequest)
        {
            bonusRequest = false;
            // Move mode uses one shot per leftover move; time mode scales seconds down by divisor
            // first.
            if(modeType == 1)
            {
                this.spawnRandomPoints(movesLeft);
            } else
            {
                // Examples: 70 seconds gives divisor 5 and 14 shots, cut to 10; 20 seconds gives
                // divisor 2 and 10 shots; 8 seconds gives divisor 1 and 8 shots.
                if(timeLeft > 100)
                {
                    divisor = 8;
                } else if(timeLeft > 50)
                {
                    divisor = 5;
                } else if(timeLeft > 30)
                {
                    divisor = 3;
                } else if(timeLeft > 15)
                {
                    divisor = 2;
                } else
                {
                    divisor = 1;
                }

                this.spawnRandomPoints(timeLeft / divisor);
            }

            for(int row = 0; row < PuzzleBoard.rows; ++row)
            {
                for(int col = 0; col < PuzzleBoard.cols; ++col)
                {
                    if(this.spawnPoints[row][col] != null)
                    {
                        Point point = this.spawnPoints[row][col];
                        // Bonus shots start from the bottom centre of a 240x320 screen, above the
                        // footer. With payingBonus set they turn their targets into specials when
                        // they land.
                        flyers[row][col] = new Shot(point.x, point.y, 120, 320 - ImageBank.header.getHeight(), 10.0F, PuzzleBoard.chosenColors[PuzzleBoard.grid[point.x][point.y] % 5], point.x * 10 + point.y, false);
                    }
                }
            }

            for(int row = 0; row < PuzzleBoard.rows; ++row)
            {
                for(int col = 0; col < PuzzleBoard.cols; ++col)
                {
                    if(this.spawnPoints[row][col] != null)
                    {
                        this.spawnPoints[row][col] = null;
                    }
                }
            }

            flyersActive = true;
            payingBonus = true;
        }
    }

    /**
     * Win panel: title, three stars, score, high score and the two buttons. Earned stars use
     * starStates[0].
     */
    private void drawWinMenu(Graphics graphics)
    {
        graphics.drawImage(ImageBank.goalAlert, this.getWidth() / 2, this.getHeight() / 2, 3);
        graphics.setFont(TextResources.titleFont);
        graphics.drawString(new StringBuffer().append(TextResources.levelCompleteLabel).toString(), this.getWidth() / 2, this.getHeight() / 2 - ImageBank.goalAlert.getHeight() / 2 + 40, 17);
        for(int star = 0; star < 3; ++star)
        {
            int x;
            int y;
            // The middle star sits 10 px higher than the outer two, and the outer two are one star
            // width to each side of centre.
            if(star == 0)
            {
                x = this.getWidth() / 2 - ImageBank.starStates[0].getWidth();
                y = this.getHeight() / 2 - ImageBank.goalAlert.getHeight() / 2 + 70;
            } else if(star == 1)
            {
                x = this.getWidth() / 2;
                y = this.getHeight() / 2 - ImageBank.goalAlert.getHeight() / 2 + 60;
            } else
            {
                x = this.getWidth() / 2 + ImageBank.starStates[0].getWidth();
                y = this.getHeight() / 2 - ImageBank.goalAlert.getHeight() / 2 + 70;
            }

            graphics.drawImage(ImageBank.starStates[stars[star]], x, y, 17);
        }

        graphics.setFont(TextResources.boldFont);
        graphics.drawString(TextResources.scoreLabel, this.getWidth() / 2, this.getHeight() / 2, 17);
        graphics.drawString(new StringBuffer().append(score).toString(), this.getWidth() / 2, this.getHeight() / 2 + TextResources.boldFont.getHeight(), 17);
        graphics.drawString(TextResources.highScoreLabel, this.getWidth() / 2, this.getHeight() / 2 + 30, 17);
        graphics.drawString(new StringBuffer().append(highScore).toString(), this.getWidth() / 2, this.getHeight() / 2 + TextResources.boldFont.getHeight() + 30, 17);
        graphics.drawImage(ImageBank.nextLevelButton, this.getWidth() / 2 - 15, this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2, 40);
        graphics.drawImage(ImageBank.sheetFrames[2], this.getWidth() / 2 + 15, this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2, 36);
    }

    /**
     * Counts cells that are currently breaking. paint uses this count to decide whether falls may
     * start and whether to draw the breaking cells.
     */
    private static int countCells()
    {
        int count = 0;
        for(int row = 0; row < PuzzleBoard.rows; ++row)
        {
            for(int col = 0; col < PuzzleBoard.cols; ++col)
            {
                if(cellSprites[row][col] != null)
                {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * Bounds are checked first, so an out-of-range touch returns false before the grid is indexed.
     * It excludes 99, 98, 9, 19, 29, 66, the 30s and 40s families and both treasures.
     */
    protected static boolean isPlayable(int row, int col)
    {
        return row >= 0 && row < PuzzleBoard.rows && col >= 0 && col < PuzzleBoard.cols && PuzzleBoard.grid[row][col] != 99 && PuzzleBoard.grid[row][col] != 19 && PuzzleBoard.grid[row][col] != 29 && PuzzleBoard.grid[row][col] != 66 && PuzzleBoard.grid[row][col] != 9 && PuzzleBoard.grid[row][col] != 98 && PuzzleBoard.grid[row][col] / 10 != 3 && PuzzleBoard.grid[row][col] / 10 != 4 && PuzzleBoard.cellValues[row][col] != 700 && PuzzleBoard.cellValues[row][col] != 800;
    }

    private static boolean isNotTreasure(int value)
    {
        return value != 700 && value != 800;
    }

    /**
     * Gives the same answer as cellSprites[row][col] != null for cells inside the grid, and
     * returns false instead of throwing for positions outside it.
     */
    private static boolean hasCellSprite(int row, int col)
    {
        for(int r = 0; r < PuzzleBoard.rows; ++r)
        {
            for(int c = 0; c < PuzzleBoard.cols; ++c)
            {
                if(r == row && c == col && cellSprites[row][col] != null)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True for a cell holding a gem (ones digit 1 to 5) that is not a 500 cell or a treasure.
     * Shots and blasts only start from such cells.
     */
    private static boolean isMatchable(int row, int col)
    {
        return PuzzleBoard.cellValues[row][col] != 500 && PuzzleBoard.cellValues[row][col] != 700 && PuzzleBoard.cellValues[row][col] != 800 && (PuzzleBoard.grid[row][col] % 10 == 1 || PuzzleBoard.grid[row][col] % 10 == 2 || PuzzleBoard.grid[row][col] % 10 == 3 || PuzzleBoard.grid[row][col] % 10 == 4 || PuzzleBoard.grid[row][col] % 10 == 5);
    }

    /**
     * Column blast from a 400 cell. It shows a popup, breaks the source, sends two blast pieces,
     * and marks the rest of the visible column to break. Any exception is printed and ignored.
     */
    public final void fireColumn(int row, int col)
    {
        try
        {
            popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 59);
            // A non-matchable source gets only the popup: no pieces fire and columnFiring stays as
            // it was.
            if(isMatchable(row, col))
            {
                if(!hasCellSprite(row, col))
                {
                    cellSprites[row][col] = new Cell(row, col, PuzzleBoard.grid[row][col], PuzzleBoard.cellValues[row][col], true, false, false);
                } else
                {
                    cellSprites[row][col].pending = true;
                }

                // row - 1 stays inside the grid for cells in the visible half. Both pieces keep
                // columnFiring true until paint sees them done.
                columnShots[row - 1][col] = new MovingPiece(this, row, col, 10, 1, PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5]);
                columnShots[row][col] = new MovingPiece(this, row, col, 10, 0, PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5]);
                // Each visible cell in the column that is not 99, empty or a treasure, and has no
                // sprite yet, gets a breaking Cell.
                for(int r = PuzzleBoard.rows / 2; r < PuzzleBoard.rows; ++r)
                {
                    if(PuzzleBoard.grid[r][col] != 99 && PuzzleBoard.grid[r][col] != 98 && isNotTreasure(PuzzleBoard.cellValues[r][col]) && !hasCellSprite(r, col))
                    {
                        cellSprites[r][col] = new Cell(r, col, PuzzleBoard.grid[r][col], PuzzleBoard.cellValues[r][col], false, false, false);
                    }
                }

                columnFiring = true;
            }
        }
        catch(RuntimeException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same as fireColumn but along the cell's row, with pieces of directions 3 and 2 stored in
     * rowShots.
     */
    public final void fireRow(int row, int col)
    {
        try
        {
            popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 59);
            if(isMatchable(row, col))
            {
                if(!hasCellSprite(row, col))
                {
                    cellSprites[row][col] = new Cell(row, col, PuzzleBoard.grid[row][col], PuzzleBoard.cellValues[row][col], true, false, false);
                } else
                {
                    cellSprites[row][col].pending = true;
                }

                rowShots[row - 1][col] = new MovingPiece(this, row, col, 10, 3, PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5]);
                rowShots[row][col] = new MovingPiece(this, row, col, 10, 2, PuzzleBoard.chosenColors[PuzzleBoard.grid[row][col] % 5]);
                // Same marking as in fireColumn, across the cell's row instead.
                for(int c = 0; c < PuzzleBoard.cols; ++c)
                {
                    if(PuzzleBoard.grid[row][c] != 99 && PuzzleBoard.grid[row][c] != 98 && isNotTreasure(PuzzleBoard.cellValues[row][c]) && !hasCellSprite(row, c))
                    {
                        cellSprites[row][c] = new Cell(row, c, PuzzleBoard.grid[row][c], PuzzleBoard.cellValues[row][c], false, false, false);
                    }
                }

                rowFiring = true;
            }
        }
        catch(RuntimeException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Bomb: breaks the cell and its 3-by-3 neighbourhood inside the visible half. Neighbouring
     * specials trigger their own effect instead of just breaking, and the board starts shaking.
     */
    public final void explodeCell(int row, int col)
    {
        popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * cellHeight, PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * cellHeight, 59);
        // The centre always has a sprite before the scan, either new or already present, so
        // neighbour explosions skip it and a chain of bombs cannot recurse back into each other.
        if(!hasCellSprite(row, col))
        {
            cellSprites[row][col] = new Cell(row, col, PuzzleBoard.grid[row][col], PuzzleBoard.cellValues[row][col], true, false, false);
        } else if(cellSprites[row][col].explodeFrame >= 7)
        {
            cellSprites[row][col].pending = true;
        }

        // The loop includes the centre, but hasCellSprite skips it.
        for(int r = row - 1; r <= row + 1; ++r)
        {
            for(int c = col - 1; c <= col + 1; ++c)
            {
                if(r >= PuzzleBoard.rows / 2 && r < PuzzleBoard.rows && c >= 0 && c < PuzzleBoard.cols && PuzzleBoard.grid[r][c] != 99 && PuzzleBoard.grid[r][c] != 98 && isNotTreasure(PuzzleBoard.cellValues[r][c]) && !hasCellSprite(r, c))
                {
                    // Neighbour specials: 300 fires a row, 400 a column, 500 missiles, 600 the
                    // bonus shot (unless the level is over), 200 another explosion. A plain 100
                    // simply breaks.
                    if(PuzzleBoard.cellValues[r][c] == 300)
                    {
                        this.fireRow(r, c);
                    } else if(PuzzleBoard.cellValues[r][c] == 400)
                    {
                        this.fireColumn(r, c);
                    } else if(PuzzleBoard.cellValues[r][c] == 500)
                    {
                        this.spawnMissiles(r, c, PuzzleBoard.grid[r][c] % 10, false);
                        flyersActive = true;
                        payingBonus = false;
                    } else if(PuzzleBoard.cellValues[r][c] == 600 && !levelOver)
                    {
                        spawnBonus(r, c);
                    } else if(PuzzleBoard.cellValues[r][c] == 200)
                    {
                        this.explodeCell(r, c);
                    } else if(PuzzleBoard.cellValues[r][c] == 100)
                    {
                        cellSprites[r][c] = new Cell(r, c, PuzzleBoard.grid[r][c], PuzzleBoard.cellValues[r][c], true, false, false);
                    }
                }
            }
        }

        // Shaking lasts until the settle branch of paint clears it.
        shaking = true;
    }

    /**
     * Bonus shot from a 600 cell, at most once per level through bonusFired. It flies toward (120,
     * 320 - header height / 2) at speed 15.
     */
    public static void spawnBonus(int row, int col)
    {
        if(!bonusFired)
        {
            flyers[row][col] = new Shot(row, col, 120, 320 - ImageBank.header.getHeight() / 2, 15.0F, PuzzleBoard.grid[row][col] % 10, 10, true);
            flyersActive = true;
            bonusFired = true;
            bonusSpawned = false;
        }
    }

    /**
     * Missiles from a 500 cell: every other gem of the same colour gets a shot aimed at it from
     * near the bottom centre. The source gets a hit marker and breaks.
     */
    public final void spawnMissiles(int row, int col, int color, boolean chained)
    {
        // The marker value packs the source position: row 9, column 3 gives 93.
        this.hitMarker = new ValueBox(color, row * 10 + col);
        hitMarkers[row][col] = this.hitMarker;
        if(!hasCellSprite(row, col))
        {
            cellSprites[row][col] = new Cell(row, col, PuzzleBoard.grid[row][col], PuzzleBoard.cellValues[row][col], true, false, false);
        }

        for(int r = PuzzleBoard.rows / 2; r < PuzzleBoard.rows; ++r)
        {
            for(int c = 0; c < PuzzleBoard.cols; ++c)
            {
                // Colours are compared modulo 5, so a source colour of 3 matches grid values 3, 13
                // and 23. Grid values must be 1 to 25, and treasures, other 500 cells and breaking
                // cells are skipped.
                if((r != row || c != col) && PuzzleBoard.grid[r][c] % 5 == color % 5 && PuzzleBoard.grid[r][c] >= 1 && PuzzleBoard.grid[r][c] < 26 && isNotTreasure(PuzzleBoard.cellValues[r][c]) && PuzzleBoard.cellValues[r][c] != 500 && !hasCellSprite(r, c))
                {
                    // Skip cells that a shot is already heading for
                    boolean targeted = false;
                    search:
                    for(int flyerRow = 0; flyerRow < PuzzleBoard.rows; ++flyerRow)
                    {
                        for(int flyerCol = 0; flyerCol < PuzzleBoard.cols; ++flyerCol)
                        {
                            if(flyers[flyerRow][flyerCol] != null && r == flyers[flyerRow][flyerCol].row && c == flyers[flyerRow][flyerCol].col)
                            {
                                targeted = true;
                                break search;
                            }
                        }
                    }

                    // A cell that another flyer already targets keeps that flyer, so no cell gets
                    // two shots.
                    if(!targeted)
                    {
                        flyers[r][c] = new Shot(r, c, 120, 320 - ImageBank.header.getHeight() / 2, 10.0F, PuzzleBoard.chosenColors[color % 5], this.hitMarker.value, false);
                    }
                }
            }
        }
    }

    public static int countFlyers()
    {
        int count = 0;
        for(int row = 0; row < PuzzleBoard.rows; ++row)
        {
            for(int col = 0; col < PuzzleBoard.cols; ++col)
            {
                if(flyers[row][col] != null)
                {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * Gives a special to a gem that is about to fall from the hidden half; gems already in the
     * visible half are left alone. dropCells calls it for every gem it marks.
     */
    private static void assignSpecialType(int row, int col)
    {
        if(row < PuzzleBoard.rows / 2)
        {
            // Time mode: once 15 seconds or less remain, the first gem to fall gets the 600 bonus,
            // once per level.
            if(modeType == 2 && !bonusSpawned && timeLeft <= 15 && !bonusFired && !levelOver)
            {
                PuzzleBoard.cellValues[row][col] = 600;
                bonusSpawned = true;
            }

            if(gameMode == 2 && !treasureSpawned)
            {
                // Treasure mode, with no treasure in play: picks a kind at random, and falls back
                // to the other kind when the first target is already met. The gem becomes 700 or
                // 800.
                switch(random.nextInt(2))
                {
                case 0:
                    if(leftCount < leftTarget)
                    {
                        PuzzleBoard.cellValues[row][col] = 700;
                        treasureSpawned = true;
                        return;
                    }

                    if(rightCount < rightTarget)
                    {
                        PuzzleBoard.cellValues[row][col] = 800;
                        treasureSpawned = true;
                        return;
                    }
                    break;
                case 1:
                    if(rightCount < rightTarget)
                    {
                        PuzzleBoard.cellValues[row][col] = 800;
                        treasureSpawned = true;
                        return;
                    }

                    if(leftCount < leftTarget)
                    {
                        PuzzleBoard.cellValues[row][col] = 700;
                        treasureSpawned = true;
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }

    // Marks the cells above every hole with the distance they have to fall
    private void dropCells()
    {
        // Walks every column bottom-up from each hole (98 or a bare tile value 10, 20, 30, 40, 50)
        // and gives the gems above it a fall distance. Example: a gem at row 8 above holes at rows
        // 9 and 10. The hole at 10 starts fallDistance at 1, the hole at 9 is marked -2 and raises it
        // to 2, and the gem gets state 12, a two-row fall. Holes marked -2 are not used as
        // starting points again, so no gap is counted twice.
        for(int row = PuzzleBoard.rows - 1; row >= 0; --row)
        {
            for(int col = 0; col < PuzzleBoard.cols; ++col)
            {
                if((PuzzleBoard.grid[row][col] == 98 || PuzzleBoard.grid[row][col] == 10 || PuzzleBoard.grid[row][col] == 20 || PuzzleBoard.grid[row][col] == 30 || PuzzleBoard.grid[row][col] == 40 || PuzzleBoard.grid[row][col] == 50) && this.cellStates[row][col] != -2)
                {
                    // fallDistance is a static field shared with the inner walk below, so it must be
                    // reset to 1 for each hole.
                    fallDistance = 1;
                    for(int above = row - 1; above >= 0; --above)
                    {
                        if(PuzzleBoard.grid[above][col] != 99)
                        {
                            if(this.cellStates[above][col] == 0)
                            {
                                if(PuzzleBoard.grid[above][col] != 98 && PuzzleBoard.grid[above][col] != 10 && PuzzleBoard.grid[above][col] != 20 && PuzzleBoard.grid[above][col] != 30 && PuzzleBoard.grid[above][col] != 50 && PuzzleBoard.grid[above][col] != 40)
                                {
                                    // A blocker in the column (ones digit 9, or a 60s value) ends
                                    // the walk, so nothing above it falls through.
                                    if(PuzzleBoard.grid[above][col] % 10 == 9 || PuzzleBoard.grid[above][col] / 10 == 6)
                                    {
                                        break;
                                    }

                                    this.cellStates[above][col] = fallDistance + 10;
                                    assignSpecialType(above, col);
                                } else
                                {
                                    this.cellStates[above][col] = -2;
                                    ++fallDistance;
                                }
                            }
                        } else if(this.cellStates[above][col] != -2)
                        {
                            // A 99 cell breaks the column. The gems beyond it still get distances,
                            // one for each hole counted below it (holesLeft), and fallDistance drops
                            // back to 1 once that many gems are marked.
                            holesLeft = fallDistance;
                            ++fallDistance;
                            for(int upper = above - 1; upper >= 0; --upper)
                            {
                                if(PuzzleBoard.grid[upper][col] != 99 && PuzzleBoard.grid[upper][col] != 98 && PuzzleBoard.grid[upper][col] != 10 && PuzzleBoard.grid[upper][col] != 20 && PuzzleBoard.grid[upper][col] != 30 && PuzzleBoard.grid[upper][col] != 50 && PuzzleBoard.grid[upper][col] != 40)
                                {
                                    if(PuzzleBoard.grid[upper][col] % 10 == 9 || PuzzleBoard.grid[upper][col] / 10 == 6)
                                    {
                                        break;
                                    }

                                    this.cellStates[upper][col] = fallDistance + 10;
                                    assignSpecialType(upper, col);
                                    // After holesLeft gems beyond the 99 cell are marked, the
                                    // walk stops, because the holes below are filled.
                                    if(--holesLeft == 0)
                                    {
                                        fallDistance = 1;
                                        break;
                                    }
                                } else
                                {
                                    this.cellStates[upper][col] = -2;
                                    ++fallDistance;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Cells that can not fall straight down slide diagonally past blockers
    private void markSlideTargets()
    {
        // Runs after dropCells and only on gems still at state 0, so a gem that can fall straight
        // down never slides.
        for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
        {
            for(int col = 0; col < PuzzleBoard.cols; ++col)
            {
                // Only plain gems slide; cells in the 60s family stay put.
                if(this.cellStates[row][col] == 0 && (PuzzleBoard.grid[row][col] % 10 == 2 || PuzzleBoard.grid[row][col] % 10 == 3 || PuzzleBoard.grid[row][col] % 10 == 4 || PuzzleBoard.grid[row][col] % 10 == 1 || PuzzleBoard.grid[row][col] % 10 == 5) && PuzzleBoard.grid[row][col] / 10 != 6)
                {
                    if(col + 1 < PuzzleBoard.cols && row + 1 < PuzzleBoard.rows && (PuzzleBoard.grid[row][col + 1] / 10 == 6 || PuzzleBoard.grid[row][col + 1] == 9 || PuzzleBoard.grid[row][col + 1] == 29 || PuzzleBoard.grid[row][col + 1] == 19 || PuzzleBoard.grid[row][col + 1] == 10 || PuzzleBoard.grid[row][col + 1] == 20 || PuzzleBoard.grid[row][col + 1] == 50 || PuzzleBoard.grid[row][col + 1] == 98 || PuzzleBoard.grid[row][col + 1] == 99) && (PuzzleBoard.grid[row + 1][col + 1] == 98 || PuzzleBoard.grid[row + 1][col + 1] == 10 || PuzzleBoard.grid[row + 1][col + 1] == 20 || PuzzleBoard.grid[row + 1][col + 1] == 50 || PuzzleBoard.grid[row + 1][col + 1] == 40 || PuzzleBoard.grid[row + 1][col + 1] == 30))
                    {
                        // Right slide needs a blocker somewhere above the target, so nothing could
                        // fill it straight down. It also needs no fall marked above in the
                        // target's column and no slide marked above this cell.
                        if(isBlockerAbove(row + 1, col + 1) && !this.hasMoveAbove(row, col + 1) && !this.hasSlideAbove(row, col))
                        {
                            this.cellStates[row][col] = 31;
                        }
                    } else if(col - 1 >= 0 && row + 1 < PuzzleBoard.rows && (PuzzleBoard.grid[row][col - 1] / 10 == 6 || PuzzleBoard.grid[row][col - 1] == 9 || PuzzleBoard.grid[row][col - 1] == 29 || PuzzleBoard.grid[row][col - 1] == 19 || PuzzleBoard.grid[row][col - 1] == 10 || PuzzleBoard.grid[row][col - 1] == 20 || PuzzleBoard.grid[row][col - 1] == 50 || PuzzleBoard.grid[row][col - 1] == 98 || PuzzleBoard.grid[row][col - 1] == 99) && (PuzzleBoard.grid[row + 1][col - 1] == 98 || PuzzleBoard.grid[row + 1][col - 1] == 10 || PuzzleBoard.grid[row + 1][col - 1] == 20 || PuzzleBoard.grid[row + 1][col - 1] == 50 || PuzzleBoard.grid[row + 1][col - 1] == 30 || PuzzleBoard.grid[row + 1][col - 1] == 40) && (col - 2 < 0 || this.cellStates[row][col - 2] != 31) && isBlockerAbove(row + 1, col - 1) && !this.hasSlideAbove(row, col) && !this.hasMoveAbove(row, col - 1))
                    {
                        // Left slide additionally requires that the cell two to the left is not
                        // sliding right. A gem at (9, 3) in state 31 and one at (9, 5) would
                        // otherwise both land on (10, 4).
                        this.cellStates[row][col] = 21;
                    }
                }
            }
        }
    }

    /**
     * True when any cell above in the visible part of the column has a fall or slide marked.
     */
    private boolean hasMoveAbove(int row, int col)
    {
        for(int r = row - 1; r >= PuzzleBoard.rows / 2; --r)
        {
            if(this.cellStates[r][col] != 0 && this.cellStates[r][col] != -2)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * True when a cell above in the visible part of the column is already marked to slide.
     */
    private boolean hasSlideAbove(int row, int col)
    {
        for(int r = row - 1; r >= PuzzleBoard.rows / 2; --r)
        {
            if(this.cellStates[r][col] == 31 || this.cellStates[r][col] == 21)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans every row above the cell, including the hidden half, for a blocker: a 60s value, 9, 19
     * or 29.
     */
    private static boolean isBlockerAbove(int row, int col)
    {
        for(int r = row - 1; r >= 0; --r)
        {
            if(PuzzleBoard.grid[r][col] / 10 == 6 || PuzzleBoard.grid[r][col] == 9 || PuzzleBoard.grid[r][col] == 19 || PuzzleBoard.grid[r][col] == 29)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * True whenever both counts equal their targets, including a level whose targets are both 0.
     */
    private static boolean isTargetMet()
    {
        return leftTarget == leftCount && rightTarget == rightCount;
    }

    // Treasures that reached a gate are released as pickups
    private void openGates()
    {
        // Called every frame on treasure levels. A treasure standing on a gate cell becomes a
        // pickup, a popup and a locked breaking Cell, and the cell is emptied so the board refills
        // it.
        for(int gate = 0; gate < this.gateCount; ++gate)
        {
            int gateRow = this.gatePositions[gate][0];
            int gateCol = this.gatePositions[gate][1];
            // Only 700 and 800 pass this test; the if and else-if below map them to variants 0 and
            // 1.
            if(!isNotTreasure(PuzzleBoard.cellValues[gateRow][gateCol]))
            {
                if(PuzzleBoard.cellValues[gateRow][gateCol] == 700)
                {
                    this.pickups[this.queuedCount] = new OrbitSprite(gateRow, gateCol, 0);
                    ++this.queuedCount;
                } else if(PuzzleBoard.cellValues[gateRow][gateCol] == 800)
                {
                    this.pickups[this.queuedCount] = new OrbitSprite(gateRow, gateCol, 1);
                    ++this.queuedCount;
                }

                popups[gateRow][gateCol] = new FloatingScore(PuzzleBoard.boardX + gateCol * cellHeight, PuzzleBoard.boardY + (gateRow - PuzzleBoard.rows / 2) * cellHeight, 309);
                cellSprites[gateRow][gateCol] = new Cell(gateRow, gateCol, 98, 700, false, true, false);
                PuzzleBoard.grid[gateRow][gateCol] = 98;
                PuzzleBoard.cellValues[gateRow][gateCol] = 100;
            }
        }
    }

    private void drawPickups(Graphics graphics)
    {
        // A pickup is counted only when it leaves the top or right edge. Only then is
        // treasureSpawned cleared, which lets assignSpecialType add the next treasure.
        for(int index = 0; index < this.bonusCount; ++index)
        {
            if(this.pickups[index] != null)
            {
                this.pickups[index].draw(graphics);
                if(this.pickups[index].drawY < 0 || this.pickups[index].drawX > this.getWidth())
                {
                    // Variant 0 (from a 700) counts toward leftCount, variant 1 (from an 800)
                    // toward rightCount.
                    if(this.pickups[index].variant == 0)
                    {
                        ++leftCount;
                    } else if(this.pickups[index].variant == 1)
                    {
                        ++rightCount;
                    }

                    this.pickups[index] = null;
                    treasureSpawned = false;
                }
            }
        }
    }

    /**
     * tooSmall is set when the width is not 240 and the height is not 320; otherwise it is
     * cleared.
     */
    protected final void sizeChanged(int width, int height)
    {
        if(width != 240 && height != 320)
        {
            tooSmall = true;
            return;
        }

        tooSmall = false;
    }

    /**
     * Writes progress only for levels above 1. It stores the star table and the unlocked flags
     * together with the high score.
     */
    private void saveProgress(int level, int best)
    {
        if(level > 1)
        {
            this.host.mainMenu.progressStore.save(true, level, best, ProgressStore.levelStars, this.unlocked);
        }
    }

    /**
     * && binds before ||, so the first test reads (!loading && inPauseMenu) || showMenuLose ||
     * showMenuWin.
     */
    protected final void pointerPressed(int x, int y)
    {
        if(!loading && this.inPauseMenu || this.showMenuLose || this.showMenuWin)
        {
            // A tap in the top band selects GameScreen's top area and one in the bottom band
            // selects its bottom area; pointerReleased then opens the selection.
            if(y > 0 && y < GameScreen.getTopHeight())
            {
                if(GameScreen.hasTopAd())
                {
                    GameScreen.setTopSelected(true);
                    GameScreen.setBottomSelected(false);
                    this.repaint();
                }
            } else if(y > this.getHeight() - GameScreen.getBottomHeight() && y < this.getHeight() && GameScreen.hasBottomAd())
            {
                GameScreen.setBottomSelected(true);
                GameScreen.setTopSelected(false);
                this.repaint();
            }
        } else if(!loading && !this.inPauseMenu && !this.showMenuWin && !this.showMenuLose && y > this.getHeight() - GameScreen.getBottomHeight() && y < this.getHeight() && x < this.getWidth() - ImageBank.menuButton.getWidth() - 5)
        {
            if(GameScreen.hasBottomAd())
            {
                GameScreen.setBottomSelected(true);
                GameScreen.setTopSelected(false);
            }

            this.repaint();
        }

        // Play taps: either start a slide, or start a drag path on the board.
        if(!this.inPauseMenu && !this.showMenuWin && !this.showMenuLose)
        {
            if(slideOffset >= 0 && !levelOver)
            {
                slideIn = true;
            }

            // Only taps inside the board margins while the board accepts input start a path.
            if(boardActive && !slideIn && y > PuzzleBoard.boardY && y < this.getHeight() - PuzzleBoard.boardY && x > PuzzleBoard.boardX && x < this.getWidth() - PuzzleBoard.boardX)
            {
                // Screen to cell: with boardY 40 and cellHeight 30, y = 100 is two rows into the
                // visible half, row rows / 2 + 2.
                this.touchRow = (y - PuzzleBoard.boardY) / cellHeight + PuzzleBoard.rows / 2;
                this.touchCol = (x - PuzzleBoard.boardX) / cellWidth;
                // Same filter as the idle chain search: only cells that could start a chain begin
                // a path.
                if(isPlayable(this.touchRow, this.touchCol) && PuzzleBoard.grid[this.touchRow][this.touchCol] / 10 != 5 && PuzzleBoard.grid[this.touchRow][this.touchCol] / 10 != 6 && PuzzleBoard.grid[this.touchRow][this.touchCol] < 26)
                {
                    this.dragCount = 0;
                    this.pathX[this.dragCount] = this.touchCol * cellWidth + PuzzleBoard.boardX;
                    // Path y is measured up from the screen bottom: with height 320, cellHeight 30
                    // and boardY 40, row 10 gives 320 - (4 * 30 + 40) = 160.
                    this.pathY[this.dragCount] = this.getHeight() - ((PuzzleBoard.rows - this.touchRow) * cellHeight + PuzzleBoard.boardY);
                    this.touchActive = true;
                    // Clears the previous chain highlight, so highlighted cells stop wobbling.
                    this.chainChecker.reset();
                    this.touchColor = PuzzleBoard.chosenColors[PuzzleBoard.grid[this.touchRow][this.touchCol] % 5];
                    this.selectedCells[this.touchRow][this.touchCol] = 1;
                    Cell.comboSoundPlayed = false;
                }
            }
        }
    }

    /**
     * Adds a cell to the path, or removes the last one, as the pointer moves over the board.
     */
    protected final void pointerDragged(int x, int y)
    {
        if(boardActive && y > PuzzleBoard.boardY && y < this.getHeight() - PuzzleBoard.boardY && x > PuzzleBoard.boardX && x < this.getWidth() - PuzzleBoard.boardX)
        {
            this.dragRow = (y - PuzzleBoard.boardY) / cellHeight + PuzzleBoard.rows / 2;
            this.dragCol = (x - PuzzleBoard.boardX) / cellHeight;
            if(isPlayable(this.dragRow, this.dragCol) && PuzzleBoard.grid[this.dragRow][this.dragCol] / 10 != 5 && PuzzleBoard.grid[this.dragRow][this.dragCol] / 10 != 6 && PuzzleBoard.grid[this.dragRow][this.dragCol] < 26 && (this.touchRow != this.dragRow || this.touchCol != this.dragCol))
            {
                // The new cell must touch the last one, diagonals included (within one row and one
                // column), and have the path's colour slot.
                if(Math.abs(this.touchRow - this.dragRow) < 2 && Math.abs(this.touchCol - this.dragCol) < 2 && PuzzleBoard.chosenColors[PuzzleBoard.grid[this.dragRow][this.dragCol] % 5] == this.touchColor)
                {
                    // Dragging back onto the previous cell shortens the path
                    if(this.selectedCells[this.dragRow][this.dragCol] == 1 && this.dragCount > 0 && this.dragCol * cellWidth + PuzzleBoard.boardX == this.pathX[this.dragCount - 1] && this.getHeight() - ((PuzzleBoard.rows - this.dragRow) * cellHeight + PuzzleBoard.boardY) == this.pathY[this.dragCount - 1])
                    {
                        this.selectedCells[this.touchRow][this.touchCol] = 0;
                        this.pathX[this.dragCount] = this.pathX[this.dragCount - 1];
                        this.pathY[this.dragCount] = this.pathY[this.dragCount - 1];
                        --this.dragCount;
                        this.touchRow = this.dragRow;
                        this.touchCol = this.dragCol;
                    } else if(this.selectedCells[this.dragRow][this.dragCol] != 1)
                    {
                        this.selectedCells[this.dragRow][this.dragCol] = 1;
                        // Caps dragCount below the array length, so the paint loop's index
                        // dragCount + 1 stays in bounds.
                        if(this.dragCount < PuzzleBoard.rows * PuzzleBoard.cols - 2)
                        {
                            ++this.dragCount;
                        }

                        this.pathX[this.dragCount] = this.dragCol * cellWidth + PuzzleBoard.boardX;
                        this.pathY[this.dragCount] = this.getHeight() - ((PuzzleBoard.rows - this.dragRow) * cellHeight + PuzzleBoard.boardY);
                        this.touchRow = this.dragRow;
                        this.touchCol = this.dragCol;
                    }
                }

                this.repaint();
            }
        }
    }

    /**
     * Handles, in order: GameScreen selections, then the drag release during play, the pause
     * buttons, or the result menu buttons. It always repaints.
     */
    protected final void pointerReleased(int x, int y)
    {
        // During play, a release with the bottom area selected opens it; otherwise both selections
        // are cleared.
        if(!loading && !this.inPauseMenu && !this.showMenuWin && !this.showMenuLose)
        {
            if(GameScreen.bottomSelected)
            {
                GameScreen.openBottomAd();
                GameScreen.setBottomSelected(false);
                this.repaint();
            } else
            {
                GameScreen.setTopSelected(false);
                GameScreen.setBottomSelected(false);
            }
        } else if(!loading && this.inPauseMenu || this.showMenuLose || this.showMenuWin)
        {
            if(GameScreen.topSelected)
            {
                GameScreen.openTopAd();
                GameScreen.setTopSelected(false);
                this.repaint();
            } else if(GameScreen.bottomSelected)
            {
                GameScreen.openBottomAd();
                GameScreen.setBottomSelected(false);
                this.repaint();
            } else
            {
                GameScreen.setTopSelected(false);
                GameScreen.setBottomSelected(false);
            }
        }

        // Board release: breaks the path if it is long enough, uses a move, queues chain shots,
        // and resets the drag.
        if(!this.inPauseMenu && !this.showMenuWin && !this.showMenuLose && !loading)
        {
            for(int row = PuzzleBoard.rows / 2; row < PuzzleBoard.rows; ++row)
            {
                for(int col = 0; col < PuzzleBoard.cols; ++col)
                {
                    // Needs dragCount above 1, so a path of three or more cells breaks. Specials
                    // on the path set off their effects as they break.
                    if(this.selectedCells[row][col] == 1 && this.dragCount > 1)
                    {
                        ++this.releaseCount;
                        cellSprites[row][col] = new Cell(row, col, PuzzleBoard.grid[row][col], PuzzleBoard.cellValues[row][col], true, false, false);
                        PuzzleBoard.running = true;
                        this.releasedAny = true;
                        if(PuzzleBoard.cellValues[row][col] == 300)
                        {
                            this.fireRow(row, col);
                        }

                        if(PuzzleBoard.cellValues[row][col] == 400)
                        {
                            this.fireColumn(row, col);
                        }

                        if(PuzzleBoard.cellValues[row][col] == 200)
                        {
                            this.explodeCell(row, col);
                        }
                    }

                    this.selectedCells[row][col] = 0;
                }
            }

            // In move mode at most one move is used per release, however many cells break.
            if(this.releaseCount > 0 && this.releasedAny && modeType == 1 && movesLeft > 0)
            {
                --movesLeft;
            }

            // A five-cell path queues a chain shot; a ten-cell path makes that shot a bomb.
            if(this.dragCount >= 4)
            {
                this.chainShotPending = true;
                if(this.dragCount >= 9)
                {
                    this.bombShotPending = true;
                }
            }

            this.touchActive = false;
            ChainChecker.chainBonus = false;
            this.chainChecker.reset();
            this.dragCount = 0;
            this.releaseCount = 0;
            try
            {
                if(x > 0 && x < ImageBank.sheetFrames[0].getWidth() && y < this.getHeight())
                {
                    this.getHeight();
                    ImageBank.sheetFrames[0].getHeight();
                }

                // A release in the bottom-right corner, one button wide plus 5 px, acts like key
                // -7 and opens the pause menu.
                if(x > this.getWidth() - (ImageBank.sheetFrames[0].getWidth() + 5) && x < this.getWidth() && y < this.getHeight() && y > this.getHeight() - ImageBank.sheetFrames[0].getHeight() - 5)
                {
                    this.keyPressed(-7);
                }
            }
            catch(RuntimeException e)
            {
                e.printStackTrace();
            }
        } else if(this.inPauseMenu && !this.showMenuWin && !this.showMenuLose)
        {
            // Hit boxes for the sound-off layout. On a 240 px screen with 40 px buttons they span
            // x 50 to 90, 100 to 140 and 150 to 190: resume, sound and main menu.
            int left = this.getWidth() / 2 - ImageBank.sheetFrames[0].getWidth() * 3 / 2 - 20;
            for(int button = 0; button < 3; ++button)
            {
                if(x > left + ImageBank.sheetFrames[0].getWidth() * button + (button + 1) * 10 && x < left + ImageBank.sheetFrames[0].getWidth() * (button + 1) + (button + 1) * 10 && y > this.getHeight() / 2 - ImageBank.sheetFrames[0].getHeight() / 2 && y < this.getHeight() / 2 - ImageBank.sheetFrames[0].getHeight() / 2 + ImageBank.sheetFrames[0].getHeight())
                {
                    if(button == 0)
                    {
                        this.startTimer();
                        this.inPauseMenu = false;
                    } else if(button == 1)
                    {
                        try
                        {
                            // Flips the stored sound setting and the main menu's flag, then
                            // reloads so SettingsStore.soundOn matches what was saved.
                            if(SettingsStore.soundOn)
                            {
                                this.sound.save(false);
                                this.host.mainMenu.soundEnabled = false;
                            } else
                            {
                                this.sound.save(true);
                                this.host.mainMenu.soundEnabled = true;
                            }

                            this.sound.load();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }

                        this.startTimer();
                        this.inPauseMenu = false;
                    } else if(button == 2)
                    {
                        System.out.println("in main menu....");
                        this.startTimer();
                        this.inPauseMenu = false;
                        this.returnToMenu();
                    }
                }
            }
        } else if(this.showMenuWin)
        {
            // Counts earned stars (entries at 0) for the star table.
            starsEarned = 0;
            for(int star = 0; star < 3; ++star)
            {
                if(stars[star] == 0)
                {
                    ++starsEarned;
                }
            }

            // Right button on the win panel returns to the main menu.
            if(x < this.getWidth() / 2 + 15 + ImageBank.sheetFrames[0].getWidth() && x > this.getWidth() / 2 + 15 && y < this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2 && y > this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2 - ImageBank.retryButton.getHeight())
            {
                this.showMenuWin = false;
                this.savedMenuIndex = this.menuIndex;
                this.returnToMenu();
            } else if(x > this.getWidth() / 2 - 15 - ImageBank.sheetFrames[0].getWidth() && x < this.getWidth() / 2 - 15 && y < this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2 && y > this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2 - ImageBank.retryButton.getHeight())
            {
                this.showMenuWin = false;
                this.savedMenuIndex = this.menuIndex;
                // Left button goes to the next level. The star table keeps the best count. After
                // level 90 play restarts at level 1, and with levelNumber 1 saveProgress writes
                // nothing.
                if(levelNumber == 90)
                {
                    if(ProgressStore.levelStars[levelNumber - 1] < starsEarned)
                    {
                        ProgressStore.levelStars[levelNumber - 1] = starsEarned;
                    }

                    levelNumber = 1;
                    this.saveProgress(levelNumber, highScore);
                    this.startLevel();
                    this.startTimer();
                } else
                {
                    // Unlocks and saves the next level, then starts it and the timer.
                    if(ProgressStore.levelStars[levelNumber - 1] < starsEarned)
                    {
                        ProgressStore.levelStars[levelNumber - 1] = starsEarned;
                    }

                    ++levelNumber;
                    this.unlocked[levelNumber - 1] = true;
                    this.saveProgress(levelNumber, highScore);
                    this.startLevel();
                    this.startTimer();
                }
            }
        } else if(this.showMenuLose)
        {
            // Left button retries the same level; right button returns to the main menu.
            if(x > this.getWidth() / 2 - 15 - ImageBank.sheetFrames[0].getWidth() && x < this.getWidth() / 2 - 15 && y < this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2 && y > this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2 - ImageBank.retryButton.getHeight())
            {
                this.showMenuLose = false;
                this.menuIndex = this.savedMenuIndex;
                this.startLevel();
                this.startTimer();
            } else if(x < this.getWidth() / 2 + 15 + ImageBank.sheetFrames[0].getWidth() && x > this.getWidth() / 2 + 15 && y < this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2 && y > this.getHeight() / 2 + ImageBank.goalAlert.getHeight() / 2 - ImageBank.retryButton.getHeight())
            {
                this.showMenuLose = false;
                this.menuIndex = this.savedMenuIndex;
                this.returnToMenu();
            }
        }

        this.repaint();
    }

    /**
     * Key -7 opens or closes the pause menu during play, and leaves a result menu for the main
     * menu. Key -6 starts the next level at once.
     */
    protected final void keyPressed(int keyCode)
    {
        switch(keyCode)
        {
        // Opening the pause menu does not stop the timer here; paint stops it on the next menu
        // frame.
        case -7:
            if(!this.showMenuWin && !this.showMenuLose)
            {
                if(!this.inPauseMenu)
                {
                    this.inPauseMenu = true;
                    break;
                }

                if(this.inPauseMenu)
                {
                    this.inPauseMenu = false;
                    this.startTimer();
                }
                break;
            }

            this.showMenuWin = false;
            this.showMenuLose = false;
            this.returnToMenu();
            break;
        // Skips to the next level without saving progress or starting the timer.
        case -6:
            ++levelNumber;
            this.startLevel();
            break;
        default:
            break;
        }

        this.repaint();
    }

    /**
     * Closes the pause menu, stops the timer and sounds, and shows the main menu.
     */
    private void returnToMenu()
    {
        this.inPauseMenu = false;
        System.gc();
        this.stopTimer();
        this.host.mainMenu.showMainMenu();
    }

    /**
     * Schedules GameTickTask every 100 ms after a first 100 ms delay, only when no timer exists.
     */
    public final void startTimer()
    {
        if(this.timer == null)
        {
            this.timer = new Timer();
            this.timer.schedule(new GameTickTask(this, this), 100L, 100L);
        }
    }

    /**
     * Also stops four sound players when sound is on.
     */
    private void stopTimer()
    {
        if(this.timer != null)
        {
            // A cancelled java.util.Timer cannot take new tasks, so the field is cleared and
            // startTimer creates a new one.
            this.timer.cancel();
            this.timer = null;
        }

        if(SettingsStore.soundOn)
        {
            SoundPlayer.stopPlayer(audio.matchPlayer);
            SoundPlayer.stopPlayer(audio.iceBreakPlayer);
            SoundPlayer.stopPlayer(audio.movesBonusPlayer);
            SoundPlayer.stopPlayer(audio.stoneBurstPlayer);
        }
    }

    /**
     * Ticking stops while the canvas is hidden and resumes when it is shown again.
     */
    protected final void hideNotify()
    {
        this.stopTimer();
        super.hideNotify();
    }

    protected final void showNotify()
    {
        this.startTimer();
        super.showNotify();
    }

    /**
     * Asks GameScreen for fresh content when the counter is above 25 and a multiple of 300, so at
     * 300, 600 and so on. It repaints on every call.
     */
    public final void tickAds()
    {
        ++this.adCounter;
        if(this.adCounter > 25 && this.adCounter % 300 == 0)
        {
            System.out.println("---In gamecanvas Requesting for updated Ads----");
            GameScreen.requestAds();
        }

        this.repaint();
    }
}
