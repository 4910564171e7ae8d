/*
 * Writes one LocalFolder to a ResponseWriter as __typename, id and cover, using the field
 * descriptors at indexes 0 to 2 of LocalFolder.$responseFields.
 */
package nl.galrelor;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;

import org.jetbrains.annotations.NotNull;

public class LocalFolderMarshaller implements ResponseFieldMarshaller {
    public final @NotNull
    LocalFoldersQuery.LocalFolder folder;

    public LocalFolderMarshaller(final @NotNull LocalFoldersQuery.LocalFolder folder) {
        this.folder = folder;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        writer.writeString(LocalFoldersQuery.LocalFolder.$responseFields[0], folder.__typename);

        // The cast matches index 1, which was built with forCustomType, because writeCustom takes
        // a CustomTypeField.
        writer.writeCustom(((ResponseField.CustomTypeField) LocalFoldersQuery.LocalFolder.$responseFields[1]),
                folder.id);

        // A null cover is written as a null object instead of a CoverMarshaller.
        writer.writeObject(LocalFoldersQuery.LocalFolder.$responseFields[2],
                folder.cover != null ? new CoverMarshaller(folder.cover) : null);
    }
}
