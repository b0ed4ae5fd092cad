package unnamed;

public class TimedWaiter {

	private boolean stopped = false;

	public TimedWaiter() {
		super();
	}

	/**
	 * This method is very similar to Object.wait(long), despite that it does not require locks nor
	 * does it throw any checked exceptions. It may return earlier than required when another thread
	 * sets the stop condition. While the stop condition is set, it returns at once.
	 *
	 * @param lSleep the time to wait in milliseconds
	 */
	public final synchronized void waitFor(long lSleep) {
		// Waits of a minute or more are split into chunks of at most 60 s, and stop is checked
		// between chunks.
		final long lMaxSleep = 60000;
		long lEndTime;
		long lSleepNeeded;

		if (lSleep <= 0)
			return;

		// While stopped, every call returns at once, until resume clears the flag.
		if (stopped)
			return;

		try {

			// A single wait may end early on any notifyAll, including one from resume.
			if (lSleep < lMaxSleep) {
				// if this is a very short break, just wait
				//
				wait(lSleep);

			}
			else {
				lEndTime = System.currentTimeMillis() + lSleep;

				// split up into multiple sleeps
				//
				while (true) {

					// how many more to sleep
					lSleepNeeded = lEndTime - System.currentTimeMillis();
					// The deadline follows the wall clock, so a clock change shortens or stretches
					// the wait.
					if (lSleepNeeded <= 0) return; // if it had waited as long as needed

					if (lSleepNeeded <= lMaxSleep) {
						wait(lSleepNeeded);
						if (stopped)
							return; // stop has been called

						return; // no wait needed any more
					}
					else {
						wait(lMaxSleep);
						if (stopped)
							return; // stop has been called
					}
				}
			}
		}
		catch (InterruptedException e) {
			// an interrupt ends the wait
		}

	}


	/**
	 * Indicate that the sleep should stop at the earliest opportunity.
	 */
	public final synchronized void stop() {
		// Wakes every waiting thread so that each one can see the flag.
		stopped = true;
		notifyAll();
	}

	public final synchronized void resume() {
		stopped = false;
		notifyAll();
	}

	/**
	 * @return whether the stop condition is set
	 */
	public final synchronized boolean isStopped() {
		return this.stopped;
	}

}
