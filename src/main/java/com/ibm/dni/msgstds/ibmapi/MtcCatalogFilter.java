package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dnp.nlsutil.LocException;

import java.util.Collection;

/**
 * Defines a caller-specific MTC filter.
 * 
 * @see #NO_FILTER
 */
public interface MtcCatalogFilter
{
	/**
	 * Filter applications.
	 * @param defset Message definition set.
	 * @param applications List of applications.
	 * @throws LocException Domain specific exception thrown for inappropriate filtering rules. 
	 */
	public void filterApplications(MessageDefSetSO defset, Collection<? extends MtcApplication> applications)
		throws LocException;
	
	/**
	 * Filter categories.
	 * @param defset Message definition set.
	 * @param categories List of categories.
	 * @throws LocException Domain specific exception thrown for inappropriate filtering rules. 
	 */
	public void filterCategories(MessageDefSetSO defset, Collection<? extends MtcCategory> categories)
		throws LocException;
	
	/**
	 * Filter message types.
	 * @param defset Message definition set.
	 * @param messageTypes List of message types.
	 * @throws LocException Domain specific exception thrown for inappropriate filtering rules. 
	 */
	public void filterMessageTypes(MessageDefSetSO defset, Collection<? extends MtcMessageType> messageTypes)
		throws LocException;

	/**
	 * Filter that does nothing.
	 */
	public static final MtcCatalogFilter NO_FILTER = new Adapter();
	
	/**
	 * Default filter doing nothing.
	 */
	public static class Adapter implements MtcCatalogFilter 
	{
		/**
		 * All methods are empty, so subclasses override only the levels they need to filter. The
		 * collections are passed in so filters can remove entries in place.
		 */
		public void filterApplications(MessageDefSetSO defset, Collection<? extends MtcApplication> applications) throws LocException {}
		public void filterCategories(MessageDefSetSO defset, Collection<? extends MtcCategory> categories) throws LocException {}
		public void filterMessageTypes(MessageDefSetSO defset, Collection<? extends MtcMessageType> messageTypes) throws LocException {}
	}
}
