/*
 * A zero-argument factory that builds one data-access object for the given database, with index
 * choosing which one. One class thus serves every DAO kind listed in the switch. Each provider is
 * made by constructing it with a different fixed index.
 */
package app.database.migrations;

import kotlin.jvm.functions.Function0;

import nl.alroren.androidapp.room.AlrorenDatabase_Impl;

import app.database.ReadFolderDao;

import app.location.LoyaltyCardRepository;

import favorites.FavoriteCategoriesBrandsDao;

import favorites.FavoritesDao;

import events.store.EventDataStore;

import events.store.SessionStore;

import tracking.SearchQueryDao;

import shopping.list.ShoppingListDao;

import shopping.list.ShoppingListItemDao;

public final class DaoFactory implements Function0 {
	/**
	 * The index is fixed at construction, so a given factory always returns the same kind of
	 * object.
	 */
	public final int index;
	/**
	 * Every object the factory builds receives this same database instance.
	 */
	public final AlrorenDatabase_Impl database;

	public DaoFactory(AlrorenDatabase_Impl database, int index) {
		this.index = index;
		this.database = database;
	}

	@Override
	public final Object invoke() {
		// Each call builds a new instance. Any index outside 0–7, including negative ones, yields
		// SearchQueryDao.
		switch (index) {
			case 0:
				return new ReadFolderDao(database);
			case 1:
				return new FavoritesDao(database);
			case 2:
				return new FavoriteCategoriesBrandsDao(database);
			case 3:
				return new ShoppingListDao(database);
			case 4:
				return new ShoppingListItemDao(database);
			case 5:
				return new LoyaltyCardRepository(database);
			case 6:
				return new SessionStore(database);
			case 7:
				return new EventDataStore(database);
			default:
				return new SearchQueryDao(database);
		}
	}
}
