/**
 * A task whose per-frame execute does nothing; it passes -1 and 0 to the Task constructor.
 */
public class StageWorkEventMonitorTask extends Task
{
    // コンストラクタ
    public StageWorkEventMonitorTask()
    {
        super(-1, 0);
    }

	public void execute() {}
}
