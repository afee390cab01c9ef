package com.belvario.deeperlifehymnal.database;

// To run in the background in a non-blocking thread
class SearchIndexTask implements Runnable {

	final SearchDbHelper owner;
	SearchIndexTask(SearchDbHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.indexSongs();
		} catch (Exception e) {
			// Rethrows unchecked so the failure ends the indexing thread with the original cause
			// attached.
			throw new RuntimeException(e);
		}

	}

}
