package com.belvario.deeperlifehymnal.database;

// Indexes the songs for SearchDbHelper.onCreate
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
			// Rethrows unchecked so the failure ends onCreate, and rolls back its table, with the
			// original cause attached.
			throw new RuntimeException(e);
		}

	}

}
