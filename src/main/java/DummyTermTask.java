/**
 * Prints a notice and ends the whole program with exit status 1 when executed.
 */
public class DummyTermTask extends Task {
	
	public DummyTermTask(int id, int priority) {
		super(id, priority);
	}
	
	public void execute() {
		System.out.println("System Force terminated!!");
		System.exit(1);
	}
}
