/*
 * Writes one Cover to a ResponseWriter, and LocalFolderMarshaller uses it for each folder that has
 * a cover.
 */
package nl.galrelor;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;

import org.jetbrains.annotations.NotNull;

public class CoverMarshaller implements ResponseFieldMarshaller {
    public final @NotNull
    LocalFoldersQuery.Cover cover;

    public CoverMarshaller(final @NotNull LocalFoldersQuery.Cover folder) {
        this.cover = folder;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        writer.writeString(LocalFoldersQuery.Cover.$responseFields[0], cover.__typename);

        // imageUrl may be null; its descriptor at index 1 is declared optional.
        writer.writeString(LocalFoldersQuery.Cover.$responseFields[1], cover.imageUrl);
    }
}
