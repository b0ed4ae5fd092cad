package unnamed;

/**
 * Task that keeps a reference to its owner.
 */
public class OwnedTask extends ConnectionReceiver {
	protected ReceiverConfig owner;
	protected Logger logger;

	public OwnedTask(ReceiverConfig owner, Logger logger) {
		super(owner, logger);
		this.owner = owner;
		this.logger = logger;
	}

	/**
	 * Gets the owner of this task
	 * @return reference to the <code>ReceiverConfig</code> owner
	 */
	public final ReceiverConfig getOwner() {
		return owner;
	}

	public final void stop() {
		super.stop();
		// This runs after super.stop() returns, with the thread that called stop.
		logger.dispatchTrace(Thread.currentThread());
	}
}
