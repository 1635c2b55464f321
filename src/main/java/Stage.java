/*
 * Holds one stage's running tasks as an ordered list and steps them once per execute() call,
 * dropping any whose m_exist is false. Alongside it, m_drawTasks keeps the character tasks in
 * drawing order, and the add and remove overrides keep the two lists in step. Calls that move a
 * task in the draw order only set flags, and the next execute() applies them. A stage starts
 * through initialize() and sharedStart(), is built in createStage(), and gets the parts every
 * stage shares from sharedStartAfterCreateStage(). Static fields hold the timer, the game-over
 * flag and the demo key buffer that loadDemo and saveDemoKey fill from and write to files.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public
abstract class Stage extends ArrayList<Task> {
    public enum ID {
        UNDEFINE,
        IPL,
        GAME_OVER,
        TITLE,
        FIRST,
        WIZARD,
        GREEN_SLYME,
        ZOMBIE,
        FIRST_INDICATOR,
        WIZARD2,
        RED_SLYME,
        SWITCH,
        WILOWISP,
        TRAP_DOOR,
        TRAP_FLOOR,
        DARK_GREEN_SLYME,
        WIZARD3,
        STONE_FACE_STATUE,
        CLIFF,
        SKY,
        TRAP_CLIFF,
        BIG_SLYME,
        STONE_FACE_STATUE2,
        HURRICANE,
        GUARDERS,
        LAST,
        ENDING,
        ENDING2,
        MANUAL
    }

    /**
     * The pair from the latest swapDrawTask call; a second call before execute() runs overwrites
     * the first pair.
     */
    private CharacterTask[] m_swapDrawTask = new CharacterTask[2];
    /**
     * Set by swapDrawTask and cleared by execute() whether or not both tasks were found.
     */
    private boolean m_swapDrawRequest = false;
    /**
     * This and the next two flags are set by the matching setters, so execute() walks m_drawTasks
     * only when some task has asked to move.
     */
    private boolean m_headDrawRequest = false;
    private boolean m_tailDrawRequest = false;
    private boolean m_numberDrawRequest = false;
    /**
     * Only tasks added through the CharacterTask overloads of add land here; Java picks the
     * overload by the argument's declared type, so a CharacterTask passed as a Task reference is
     * run but not listed here.
     */
    public ArrayList<CharacterTask> m_drawTasks = new ArrayList<CharacterTask>();

    public Stage.ID m_id = Stage.ID.UNDEFINE;
    public int m_stageNo = 0;               // ステージ表示用の番号(x-1 など)
    public int m_stageSubNo =0;
    public String m_stageName = "[No title.]";             // ステージ名
    public Point m_stageNamePosition = new Point(86, 130);  // ステージ名の表示座標(中央揃え)
    public boolean m_stageFinished = false; // ステージ終了
    public boolean m_stageRestartRequest = false; // やり直し要求
    /**
     * initialize() puts this back to -1.
     */
    public int m_hopeNextStage = -1;       // ステージの希望する遷移先ステージ番号(ゲームオーバーやリスタートで使う)

    /**
     * Static, so these values carry across stage objects; a stage sets m_time before
     * setDisplayTimer builds the timer.
     */
    public static boolean m_gameover = false;
    public static int m_time = 0;
    public boolean m_getTreasure = false;
    public CharacterTask m_initializeMessage;
    /**
     * Shared by all stages; Index goes back to 0 whenever the buffer is replaced, and saveDemoKey
     * writes the first Index entries, so Index also counts recorded keys.
     */
    public static int[] m_demoKeyboardBuffer;
    public static int m_demoKeyboardBufferMax = 0;
    public static int m_demoKeyboardBufferIndex = 0;
    public final static String DEMO_PATH = "/demos/";

    public Stage(Stage.ID id) {
        m_id = id;
    }

    // ステージ開始処理
    public void initialize() {
        m_stageFinished = false;
        m_hopeNextStage = -1;
        // Every stage starts on a black background unless a subclass changes it after calling
        // this.
        God.m_backColor = new Color(0, 0, 0);
    }

    // ゲーム開始
    public void reset() {
    }

    // ステージ終了直前
    public void finished() {
    }

    // ステージ開始
    public void sharedStart() {
        // 記録用バッファ確保(デモ記録時)
        if (God.m_demoRecord) {
            // Recording uses a fixed 10000-entry buffer, with Max set to the full size.
            int size = 10000; // 必要に応じて変更
            m_demoKeyboardBuffer = new int[size];
            m_demoKeyboardBufferMax = size;
            m_demoKeyboardBufferIndex = 0;
        }

        // スクリーンリセット
        God.m_component.reset();
        // Screens are reset and all earlier tasks removed before anything is added, so the start
        // task and the message below are the first entries in the list.
        God.m_screenManager.resetScreen();

        // タスクの削除
        removeAll();

        // ステージ開始タスクを追加
        StageStartTask task = new StageStartTask(0);
        // The start task gets copies of the number, sub-number and name, and the same Point object
        // for the name position.
        task.m_stageNo = m_stageNo;
        task.m_stageSubNo = m_stageSubNo;
        task.m_stageName = m_stageName;
        task.m_stageNamePosition = m_stageNamePosition;
        task.setWait(God.m_stageStartWait);
        task.m_show = true;
        add(task);

        // ステージ初期化処理中メッセージ
        m_initializeMessage = new SymbolTask();
        // Stays shown until sharedStartAfterCreateStage clears its m_exist, after which the next
        // execute() pass removes it from both lists.
        m_initializeMessage.setImage("/images/initializing.png");
        m_initializeMessage.setCoordinate(167, 230);
        add(m_initializeMessage);

        // ステージが見えるようにする
        God.m_spriteScreen.showAllCharacter(true);
        God.m_screenManager.showScreen(true);
    }

    // ステージ生成直後の共通処理
    public void sharedStartAfterCreateStage() {
        // 初期化処理中メッセージを表示しない
        if (m_initializeMessage != null) {
            m_initializeMessage.m_exist = false;
        }

        // デモ開始処理
        if (God.m_stageScheduler.m_demoInfo.m_demoOn) {
            God.m_textScreen.addBlink(TextScreen.ID_DEMO, new Point(100, 100), "DEMO PLAY", true, 1, 30);
            // リプレイタスク追加
            add(new DemoMonitorTask());
            // The no-argument loadDemo() in this class leaves a one-slot buffer with Max 0, so no
            // key entries are valid unless an override loads them.
            loadDemo();
        }

        // ライフゲージを表示
        LifegageDrawTask taskLifegage = new LifegageDrawTask(0);
        taskLifegage.m_show = true; // true:表示中 false:非表示
        add(taskLifegage);

        // フッター(下段表示部分)
        FooterDrawTask taskFooter = new FooterDrawTask(0);
        taskFooter.m_show = true;
        add(taskFooter);
    }

    // やり直し
    public void sharedRestart() {
        // The restart task is stored on the fader as its event instead of being added to this
        // list; setMode(false, 30) then starts the fader.
        God.m_fadeInOut.m_event = new StageRestartTask(-1);
        God.m_fadeInOut.setMode(false, 30);
    }

    // ステージ生成処理
    public void createStage() {
    }

    // オブジェクト生成
    public boolean add(Task task) {
        // initialize() runs on each add, before the task is appended.
        task.initialize();
        return super.add(task);
    }

    /**
     * The index is a position in the task list only; m_drawTasks is left untouched.
     */
    public void add(int index, Task task) {
        task.initialize();
        super.add(index, task);
    }

    public boolean add(CharacterTask task) {
        task.initialize();
        m_drawTasks.add(task);
        return super.add(task);
    }

    /**
     * The same index is used for both lists, so it must also be in range for m_drawTasks (at most
     * its size), which is shorter whenever non-character tasks are present.
     */
    public void add(int index, CharacterTask task) {
        task.initialize();
        m_drawTasks.add(index, task);
        super.add(index, task);
    }

    // オブジェクト消去
    public Task remove(int i) {
        // Removal from m_drawTasks is by object, so it changes nothing for a non-character task;
        // clear, removeAll and both removeTask methods all go through here.
        Task x = super.remove(i);
        m_drawTasks.remove(x);
        return x;
    }

    // タスクID->タスク
    public Task getTaskID2Task(int taskID) {
        // Returns the first task with this ID in list order, or null.
        int length = size();
        for (int i = 0; i < length; ++i) {
            Task task = get(i);
            if (task.m_taskID == taskID) {
                return task;
            }
        }
        return null;
    }

    // タスク属性->タスク
    public Task getAttribute2Task(int taskAttribute) {
        int length = size();
        for (int i = 0; i < length; ++i) {
            Task task = get(i);
            // Matches on any shared bit: mask 3 returns the first task with attribute bit value 1
            // or 2 set.
            if ((task.m_taskAttribute & taskAttribute) != 0) {
                return task;
            }
        }
        return null;
    }

    /**
     * One pass: each live task that is not stopped runs in list order, dead tasks are dropped,
     * then queued draw-order moves are applied in the order head, tail, numbered position, swap.
     */
    public void execute() {
        int i = 0;
        int length = size();
        // i is not advanced after a removal because the next task slides into slot i; length is
        // re-read only then, so a task appended by a running task is reached in this pass only if
        // a later removal refreshes length.
        while (i < length) {
            Task task = get(i);
            if (task.m_exist == true) {
                // 動作停止中なら何もしない
                if (task.m_executeStop) {
                    ++i;
                    continue;
                }
                // 実行
                task.execute();
                ++i;
            } else {
                remove(i);
                length = size();
                if (length == 0) {
                    // リスト全消去されたのでループ終了
                    break;
                }
            }
        }

        // draw-headのタスクを先頭へわたす
        if (m_headDrawRequest) {
            // Moving the found task to slot 0 shifts earlier entries up by one, so the forward
            // scan skips nothing; flagged tasks end in reverse of their old order, e.g. [A, B*, C,
            // D*] becomes [D, B, A, C].
            int count = m_drawTasks.size();
            for (int j = 0; j < count; ++j) {
                CharacterTask swapTask = m_drawTasks.get(j);
                if (swapTask.m_headDrawRequest) {
                    // swapTaskを先頭に移動
                    m_drawTasks.remove(swapTask);
                    m_drawTasks.add(0, swapTask);
                    swapTask.m_headDrawRequest = false;
                }
            }
            m_headDrawRequest = false;
        }

        // draw-tailのタスクを末尾へわたす
        if (m_tailDrawRequest) {
            // Scanning backward while appending leaves the unvisited indices fixed; [A*, B, C*, D]
            // becomes [B, D, C, A].
            for (int j = m_drawTasks.size()-1; j >= 0; --j) {
                CharacterTask swapTask = m_drawTasks.get(j);
                if (swapTask.m_tailDrawRequest) {
                    // swapTaskを末尾に移動
                    m_drawTasks.remove(swapTask);
                    m_drawTasks.add(swapTask);
                    swapTask.m_tailDrawRequest = false;
                }
            }
            m_tailDrawRequest = false;
        }

        // draw-numberのタスクを指定の位置へわたす
        if (m_numberDrawRequest) {
            for (int j = m_drawTasks.size()-1; j >= 0; --j) {
                CharacterTask swapTask = m_drawTasks.get(j);
                if (swapTask.m_numberDrawRequest) {
                    m_drawTasks.remove(swapTask);
                    // m_drawNumber indexes the list after the task is taken out, so it must be
                    // between 0 and size-1 or add throws.
                    m_drawTasks.add(swapTask.m_drawNumber, swapTask);
                    swapTask.m_numberDrawRequest = false;
                }
            }
            m_numberDrawRequest = false;
        }

        // 描画順逆転
        if (m_swapDrawRequest) {
            // Both indices are found first, then each task is written over the other's slot by
            // inserting it and removing the entry pushed after it, so size never changes: swapping
            // A and C in [A, B, C] gives [C, A, B, C], [C, B, C], [C, B, A, C], then [C, B, A].
            int index1 = -1;
            int index2 = -1;
            int count = m_drawTasks.size();
            for (int i2 = 0; i2 < count; ++i2) {
                Task swapTask0 = m_drawTasks.get(i2);
                if (m_swapDrawTask[0] == swapTask0) {
                    index1 = i2;
                }
                if (m_swapDrawTask[1] == swapTask0) {
                    index2 = i2;
                }
            }
            // If either task is not in the draw list, nothing moves and the request is still
            // dropped.
            if (index1 != -1 && index2 != -1) {
                m_drawTasks.add(index1, m_swapDrawTask[1]);
                m_drawTasks.remove(index1+1);
                m_drawTasks.add(index2, m_swapDrawTask[0]);
                m_drawTasks.remove(index2+1);
            }
            m_swapDrawRequest = false;
        }
    }

    // タスクID指定で削除(見付かった1つのみ)
    public void removeTask(int taskID) {
        // Scans from the end, so the match removed is the one nearest the end of the list.
        for (int i = size()-1; i >= 0; --i) {
            if (get(i).m_taskID == taskID) {
                remove(i);
                break;
            }
        }
    }

    // タスクID指定で削除(見付かったものすべて)
    public void removeTaskAll(int taskID) {
        // Going backward means each removal shifts only entries already checked.
        for (int i = size()-1; i >= 0; --i) {
            if (get(i).m_taskID == taskID) {
                remove(i);
            }
        }
    }

    // 全タスク削除
    public void removeAll() {
        // Removes one entry at a time through remove(int) so m_drawTasks is emptied too; clear()
        // below sends the inherited clear through here.
        for (int i = size()-1; i >= 0; --i) {
            remove(i);
        }
    }

    // 全タスク削除
    public void clear() {
        removeAll();
    }

    // 描画順反転依頼(描画リストの順番を逆にし重なりを逆転させる)
    public void swapDrawTask(CharacterTask task1, CharacterTask task2) {
        // Only the latest pair is kept until execute() applies it.
        m_swapDrawTask[0] = task1;
        m_swapDrawTask[1] = task2;
        m_swapDrawRequest = true;
    }

    // 描画リストの先頭へ移動
    public void setHeadDrawTask(CharacterTask characterTask)
    {
        characterTask.m_headDrawRequest = true;
        m_headDrawRequest = true; // execute()検出
    }

    // 描画リストの末尾へ移動
    public void setTailDrawTask(CharacterTask characterTask)
    {
        characterTask.m_tailDrawRequest = true;
        m_tailDrawRequest = true; // execute()検出
    }

    // 描画リストの指定位置へ移動
    public void setNumberDrawTask(int n, CharacterTask characterTask)
    {
        // n is applied in the next execute(), against the list as it is then.
        characterTask.m_numberDrawRequest = true;
        characterTask.m_drawNumber = n;
        m_numberDrawRequest = true;
    }

    // 全タスク動作停止設定
    public void executeStopAllTask(boolean on)
    {
        int length = size();
        for (int i = 0; i < length; ++i) {
            Task task = get(i);
            task.m_executeStop = on;
        }
    }

    // 全キャラクタタスク動作停止設定
    public void executeStopAllCharacter(boolean on)
    {
        int length = size();
        for (int i = 0; i < length; ++i) {
            Task task = get(i);
            // キャラクタ属性(ビット1)のタスクのみ
            if ((task.m_taskAttribute & 1) != 0) {
                task.m_executeStop = on;
            }
        }
    }

    // ステージクリア中処理
    public void stageClear() {
    }

    // ステージ名表示／ステージ番号表示
    public void setStageName() {
        // Attribute 2 normally, 6 when God.m_zap is set.
        int attribute = 2;
        if (God.m_zap) {
            attribute = 6;
        }
        God.m_textScreen.add(TextScreen.ID_STAGE_NAME,new Point(182, 230),"STAGE",attribute);

        int posOffsetX = 16;
        String stageNoString;
        // Stage 3 gives "03" drawn at x 238; stage 3 sub 1 gives "03-1" at x 222, the 16 offset
        // dropped for the longer text.
        if(m_stageSubNo == 0){
            stageNoString = String.format("%02d", m_stageNo);
        }else{
            stageNoString = String.format("%02d-%d", m_stageNo, m_stageSubNo);
            posOffsetX = 0;
        }
        God.m_textScreen.add(TextScreen.ID_STAGE_NO, new Point(222+posOffsetX, 230), stageNoString);
    }

    // タイマー表示＆TIMEオーバーイベント
    public void setDisplayTimer()
    {
        God.m_textScreen.add(TextScreen.ID_TIMER, new Point(182,220), "TIME", 1);
        // "99999" is only the starting text; the item object is handed to the monitor task below.
        God.m_textScreen.add(TextScreen.ID_TIMER_VALUE, new Point(214, 220), "99999");
        TextScreenItem timerItem = God.m_textScreen.getID(TextScreen.ID_TIMER_VALUE);

        TimerMonitorTask task = new TimerMonitorTask();
        task.m_timerText = timerItem;  // 表示するテキストスクリーンを指定
        task.m_eventTimeout = new TimeupTask(); // タイムアップになった時のイベント
        add(task);
    }

    // 宝箱出現メッセージ表示＆サウンド再生
    public void showTreasureBoxAppearMessage()
    {
        // Nothing is shown or played unless the player holds the bell.
        if (God.m_my.m_haveBell) {
            God.m_textScreen.addAnime(TextScreen.ID_TREASURE,
                    new Point(53, 50), "TREASURE BOX APPEAR.", 0, 2);

            // 一定時間後にメッセージ消去
            WaitTask task = new WaitTask(-1);
            // After the 400 timer the TextEraseTask clears the same text ID the message used.
            task.setTimer(400L, new TextEraseTask(TextScreen.ID_TREASURE));
            add(task);

            God.m_soundManager.play(SoundItem.ID.TREASURE_BELL);
        }
    }

    // デモ開始
    public void initializeDemo() {
    }

    public void loadDemo() {
        m_demoKeyboardBuffer = new int[1];
        m_demoKeyboardBufferMax = 0;
        m_demoKeyboardBufferIndex = 0;
    }

    // 保存した入力キーデータ読み込み
    // @return 読み込めたデータ数
    public int loadDemo(String filePath) {
        int length = 0;
        DataInputStream dataInputStream = null;
        try {
            // ファイル読み込み
            Toolkit.getDefaultToolkit();
            // The file holds a big-endian int count followed by that many ints, the layout
            // saveDemoKey writes.
            InputStream inputStream = God.getURL(filePath).openStream();
            if (inputStream ==  null) {
                return length;
            }
            dataInputStream = new DataInputStream(inputStream);

            // データ数
            int count = dataInputStream.readInt();
            m_demoKeyboardBuffer = new int[count];

            // データ
            for (length = 0; length < count; ++length) {
                // length counts ints actually read; if the file ends early the buffer keeps size
                // count, but Max is set only to the entries read.
                m_demoKeyboardBuffer[length] = dataInputStream.readInt();
            }
        } catch (FileNotFoundException e1) {
        } catch (IOException e1) {
        } finally {
            try {
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
            } catch (Exception e) {
            }
        }
        // The early return above skips these, leaving Index and Max as they were.
        m_demoKeyboardBufferIndex = 0;
        m_demoKeyboardBufferMax = length;
        return length;
    }

    // 入力キーデータをファイルに保存
    // @return 書き込めたデータ数
    public int saveDemoKey(String fileName) {
        int length = 0;
        DataOutputStream dataOutputStream = null;
        try {
            dataOutputStream = new DataOutputStream(new FileOutputStream(fileName));
            // データ数
            int count = Stage.m_demoKeyboardBufferIndex;
            dataOutputStream.writeInt(count);
            // データ
            for (length = 0; length < count; ++length) {
                dataOutputStream.writeInt(m_demoKeyboardBuffer[length]);
            }
        } catch (FileNotFoundException e1) {
        } catch (IOException e1) {
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.flush();
                    dataOutputStream.close();
                }
            } catch (Exception e) {
            }
        }

        // Returns how many ints were written before any failure; the leading count is already in
        // the file even if fewer values follow.
        return length;
    }

    // ゲームシステムで管理されているゲーム途中で決まる遷移用のフラグをDemoInfoへ保存する
    public void saveDemoInfoFlag()
    {
        DemoInfo d = God.m_stageScheduler.m_demoInfo;
        // Each ternary only copies the boolean; the same seven flags are copied back by
        // loadDemoInfoFlag and reset by clearGodPlayFlag.
        d.m_cameSkyStage = (God.m_cameSkyStage == true) ? true : false;
        d.m_trapCliffClear = (God.m_trapCliffClear == true) ? true : false;
        d.m_redDragonBattle = (God.m_redDragonBattle == true) ? true : false;
        d.m_cameCave = (God.m_cameCave == true) ? true : false;
        d.m_trueRoute = (God.m_trueRoute == true) ? true : false;
        d.m_zap = (God.m_zap == true) ? true : false;
        d.m_trueBossStart = (God.m_trueBossStart == true) ? true : false;
    }

    // DemoInfoに保存されている遷移用のフラグをゲームシステムへ復旧する
    public void loadDemoInfoFlag()
    {
        DemoInfo d = God.m_stageScheduler.m_demoInfo;
        God.m_cameSkyStage = (d.m_cameSkyStage == true) ? true : false;
        God.m_trapCliffClear = (d.m_trapCliffClear == true) ? true : false;
        God.m_redDragonBattle = (d.m_redDragonBattle == true) ? true : false;
        God.m_cameCave = (d.m_cameCave == true) ? true : false;
        God.m_trueRoute = (d.m_trueRoute == true) ? true : false;
        God.m_zap = (d.m_zap == true) ? true : false;
        God.m_trueBossStart = (d.m_trueBossStart == true) ? true : false;
    }

    // God内のプレイフラグをクリアする
    public void clearGodPlayFlag()
    {
        God.m_cameSkyStage = false;
        God.m_trapCliffClear = false;
        God.m_redDragonBattle = false;
        God.m_cameCave = false;
        God.m_trueRoute = false;
        God.m_zap = false;
        God.m_trueBossStart = false;
    }

    // デモ終了
    public void exitDemo() {
    }
}
