/*
 * Blocks callers of waitUntilReady until markReady sets the flag; an interruption is printed and
 * waiting resumes.
 */
package app.sync;

public class ReadyLatch {

	public Boolean ready = false;

	public synchronized void waitUntilReady()
	{
		while (!ready)
		{
			{
				try
				{
					this.wait();
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public synchronized void markReady()
	{
		ready = true;
		this.notifyAll();
	}
}
