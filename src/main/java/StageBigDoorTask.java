/*
 * A door that opens when the player touches it while holding a key: the hit check takes one key,
 * shows a timed message and plays a sound. execute() then animates the opening step by step before
 * firing its event once and stopping itself.
 */
import java.awt.Point;

public
class StageBigDoorTask extends CharacterSimpleMoveTask {
    public int m_openStatus = 0; // 0:閉じている 1:鍵解除中 2:開いた
    private int m_xMove = 1; // 開閉時の移動量
    public String m_openMessage = "GO TO NEXT STAGE";

    public StageBigDoorTask(int taskID) {
        super(taskID, 256);
        setImage("/images/big_door.png");
    }

    public void execute() {
        if (m_openStatus == 0) {
            return;
        }

        // Each step waits m_wait frames; the door then rises 1 pixel while x moves +1, -2, +2,
        // ..., shaking between its start x+1 and x-1.
        m_workWait--;
        if (m_workWait > 0) {
            return;
        }
        m_workWait = m_wait;

        m_XY.y--;
        m_XY.x += m_xMove;
        if (m_xMove > 0) {
            m_xMove = -2;
        } else {
            m_xMove = 2;
        }
        m_workTotalMove++;
        if (m_workTotalMove < m_totalMove) {
            return;
        }
        // After m_totalMove steps the event runs once and is cleared, and the task stops its own
        // execution.
        if (m_event != null) {
            m_event.execute();
            m_event = null;
        }

        // いったん止める
        m_executeStop = true;

        // イベント完了
        m_openStatus = 2;
    }

    // オーバーライド ///////////////////////////////////////////////////////
    // 当たり判定
    public boolean isHit(CharacterTask hitter) {
        // 自機のみ
        if (hitter.m_taskID != Task.ID_MY) {
            return false;
        }

        // 座標判定
        boolean result = super.isHit(hitter);
        if (!result) {
            return result;
        }

        // 鍵を持っているかの判定
        if (God.m_my.m_itemDataSet.isID(ItemData.ID.KEY)) {
            // 鍵を減らす
            God.m_my.m_itemDataSet.remove(ItemData.ID.KEY);

            // 開く演出開始
            m_openStatus = 1; // 開放中

            // メッセージ表示
            God.m_textScreen.addAnime(TextScreen.ID_STAGE_NEXT,
                    new Point(69, 123), m_openMessage, 0, 2);

            // 一定時間後にメッセージ消去＆サウンド再生
            WaitTask task = new WaitTask(-1);
            // The message is erased after the 300 timer by a wait task added to the current stage,
            // not to this door.
            task.setTimer(300L, new TextEraseTask(TextScreen.ID_STAGE_NEXT));
            m_currentStage.add(task);

            God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN);
        }

        return result;
    }
}
