/*
 * Holds ten long values that no method changes after construction. The getters return them in
 * constructor order: getStart gives starting, getSecond gives ending, getThird gives next1 and so
 * on up to getTenth for next8.
 */
package unnamed;

/**
 * A set of ten long values stored in a single object.
 * 
 */
public class LongRecord 
{
	private long starting;
	
	private long ending;
	
	private long next1;

	private long next2;

	private long next3;

	private long next4;

	private long next5;

	private long next6;
	
	private long next7;

	private long next8;
	
	/**
	 * Convenience constructor for ten values that are the same.
	 */
	public LongRecord(long starting)
	{
		// Every field gets the same value, so new LongRecord(5) makes all ten getters return 5.
		this.starting = starting;
		this.ending = starting;
		this.next1 = starting;
		this.next2 = starting;
		this.next3 = starting;
		this.next4 = starting;
		this.next5 = starting;
		this.next6 = starting;
		this.next7 = starting;
		this.next8 = starting;
	}	
	
	/**
	 * Convenience constructor for nine values; the tenth is set to 0.
	 */
	LongRecord(long starting, long ending, long next1, long next2, long next3, long next4, long next5, long next6, long next7)
	{
		this.starting = starting;
		this.ending = ending;
		this.next1 = next1;
		this.next2 = next2;
		this.next3 = next3;
		this.next4 = next4;
		this.next5 = next5;
		this.next6 = next6;
		this.next7 = next7;
		// The nine-value form is package-private and fills only nine slots, so getTenth returns 0
		// for records built this way.
		this.next8 = 0;
	}
	
	/**
	 * Convenience constructor for ten values.
	 */
	public LongRecord(long starting, long ending, long next1, long next2, long next3, long next4, long next5, long next6, long next7, long next8)
	{
		this.starting = starting;
		this.ending = ending;
		this.next1 = next1;
		this.next2 = next2;
		this.next3 = next3;
		this.next4 = next4;
		this.next5 = next5;
		this.next6 = next6;
		this.next7 = next7;
		this.next8 = next8;
	}	
	
	/**
	 * @return the starting
	 */
	public final long getStart() 
	{
		return starting;
	}
	
	/**
	 * @return the ending
	 */
	public final long getSecond() 
	{
		// Despite the field's name, this is simply the second of the ten values.
		return ending;
	}
	
	/**
	 * @return the next1
	 */
	public final long getThird() 
	{
		return next1;
	}
	
	/**
	 * @return the next two
	 */
	public final long getFourth() 
	{
		return next2;
	}	

	/**
	 * @return the next three
	 */
	public final long getFifth() 
	{
		return next3;
	}
	
	/**
	 * @return the next four
	 */
	public final long getSixth() 
	{
		return next4;
	}
	
	/**
	 * @return the next five
	 */
	public final long getSeventh() 
	{
		return next5;
	}
	
	/**
	 * @return the next six
	 */
	public final long getEighth() 
	{
		return next6;
	}	
	
	/**
	 * @return the next seven
	 */
	public final long getNinth() 
	{
		return next7;
	}
	
	/**
	 * @return the next eight
	 */
	public final long getTenth() 
	{
		return next8;
	}
	
}
