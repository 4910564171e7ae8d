package app.di2;

import android.content.Context;

import androidx.room.Room;

import app.database.migrations.DatabaseMigration;
import app.database.migrations.TableChecks;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import nl.alroren.androidapp.room.AlrorenDatabase;

import org.koin.core.scope.Scope;

/**
 * The database definitions of the Koin database module (MiscModule, merged-module kind 10): index 0
 * builds the Room database "alroren_database" (an older file is brought to version 9 by the
 * migrations 5 to 9), 1 to 8 hand out its DAOs in the order the module declares them.
 */
public final class DatabaseFactories implements Function2 {
    public final int index;

    public DatabaseFactories(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object paramHolder) {
        Scope scope = (Scope) obj;
        if (index == 0) {
            Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            return Room.databaseBuilder(context, AlrorenDatabase.class, "alroren_database")
                    .addMigrations(DatabaseMigration.MIGRATION_5_6, DatabaseMigration.MIGRATION_6_7, DatabaseMigration.MIGRATION_7_8, TableChecks.version)
                    .build();
        }
        AlrorenDatabase database = (AlrorenDatabase) scope.get(Reflection.getOrCreateKotlinClass(AlrorenDatabase.class), null, null);
        switch (index) {
            case 1:
                return database.getFolderDao();
            case 2:
                return database.getFavoriteDao();
            case 3:
                return database.getCategoryBrandDao();
            case 4:
                return database.getShoppingListItemDao();
            case 5:
                return database.getLoyaltyCardDao();
            case 6:
                return database.getSearchQueryDao();
            case 7:
                return database.getSessionDao();
            default:
                return database.getEventDao();
        }
    }
}
