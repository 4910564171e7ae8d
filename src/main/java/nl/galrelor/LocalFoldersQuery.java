/*
 * Describes the GraphQL query that fetches local folders for one postal code, and converts its
 * response between Apollo ResponseReader/ResponseWriter calls and immutable value classes. The
 * constructor wraps the postal code in Variables, whose value map and input marshaller both send
 * it as "postalCode", matching the $postalCode variable in the query text. Reading starts at
 * responseFieldMapper(): Data.Mapper reads the localFolders list and hands each item to
 * LocalFolder.Mapper, which passes the cover object on to Cover.Mapper. Writing runs the other
 * way, from Data.marshaller() through LocalFolderMarshaller and CoverMarshaller. Each value class
 * computes its toString and hashCode on first use and caches them in transient volatile fields,
 * which relies on its fields being final.
 */
package nl.galrelor;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.galrelor.type.CustomType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Haalt de lokale folders op voor een postcode.
 */
@SuppressWarnings("all")
public final class LocalFoldersQuery implements Query<LocalFoldersQuery.Data, LocalFoldersQuery.Data, LocalFoldersQuery.Variables> {
  /**
   * Returned unchanged by operationId(); nothing in this class derives or checks this constant.
   */
  public static final String OPERATION_ID = "55b1403a9bd5f3327177dbaf3f29d581dd0bbd49699d3af98157b978a7f3fdcc";

  // witruimte in de query wordt samengevoegd tot enkele spaties
  public static final String QUERY_DOCUMENT = ("query LocalFolders($postalCode: String!) {\n"
      + "  localFolders(postalCode: $postalCode) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    cover {\n"
      + "      __typename\n"
      + "      imageUrl\n"
      + "    }\n"
      + "  }\n"
      + "}").replaceAll("\\s *", " ");

  /**
   * The name it returns matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LocalFolders";
    }
  };

  public final LocalFoldersQuery.Variables variables;

  /**
   * Null is rejected here, before Variables is built, because the Variables constructor stores the
   * value without checking it.
   */
  public LocalFoldersQuery(@NotNull String postalCode) {
    Utils.checkNotNull(postalCode, "postalCode == null");
    this.variables = new LocalFoldersQuery.Variables(postalCode);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public LocalFoldersQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<LocalFoldersQuery.Data> responseFieldMapper() {
    // Each call makes a fresh Data.Mapper, and with it fresh nested LocalFolder and Cover mappers.
    return new Data.Mapper();
  }

  @Override
  public LocalFoldersQuery.Data wrapData(LocalFoldersQuery.Data data) {
    // Data is both the raw and the wrapped type of this query, so no conversion is needed.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public String postalCode;
  }

  public static final class Variables extends Operation.Variables {
    public final @NotNull String postalCode;

    /**
     * Filled once in the constructor; its "postalCode" key must match the variable name in
     * QUERY_DOCUMENT and the argument map in Data.$responseFields.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull String postalCode) {
      this.postalCode = postalCode;
      this.valueMap.put("postalCode", postalCode);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same key and value as valueMap, so both routes send the same variables.
          writer.writeString("postalCode", postalCode);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One entry: a non-optional list field whose postalCode argument is bound, through the
     * kind/variableName map, to the query variable of the same name.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forList("localFolders", "localFolders", new UnmodifiableMapBuilder<String, Object>(1)
        .put("postalCode", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "postalCode")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull List<LocalFolder> localFolders;

    /**
     * Caches for toString and hashCode; transient keeps them out of serialization, and volatile
     * makes a value stored by one thread visible to others.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull List<LocalFolder> localFolders) {
      this.localFolders = Utils.checkNotNull(localFolders, "localFolders == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The ListWriter walks the captured localFolders field rather than its items argument,
          // and wraps each folder in a LocalFolderMarshaller.
          writer.writeList($responseFields[0], localFolders, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (LocalFolder $item : localFolders) {
                listItemWriter.writeObject(new LocalFolderMarshaller($item));
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "localFolders=" + localFolders
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.localFolders.equals(that.localFolders);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is written after $hashCode, so by volatile ordering a thread that sees it true
      // also sees the stored hash; a race only recomputes the same value.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Starting from 1, the multiply gives 1000003, which is then XORed with the list's hash.
        h *= 1000003;
        h ^= localFolders.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One LocalFolder.Mapper is shared by every list item that this Mapper reads.
       */
      public final LocalFolder.Mapper localFolderFieldMapper = new LocalFolder.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list item is read as an object and passed to localFolderFieldMapper, so the list
        // holds one LocalFolder per item in the response.
        final List<LocalFolder> localFolders = reader.readList($responseFields[0], new ResponseReader.ListReader<LocalFolder>() {
          @Override
          public LocalFolder read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LocalFolder>() {
              @Override
              public LocalFolder read(ResponseReader reader) {
                return localFolderFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(localFolders);
      }
    }
  }

  public static class LocalFolder {
    /**
     * Index order matters: LocalFolder.Mapper and LocalFolderMarshaller use __typename at 0, id at
     * 1 and cover at 2, so reordering breaks both. Only cover is optional.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("cover", "cover", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String id;

    /**
     * May be null; equals, hashCode and LocalFolderMarshaller each check for null before using it.
     */
    public final @Nullable Cover cover;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public LocalFolder(@NotNull String __typename, @NotNull String id, @Nullable Cover cover) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.cover = cover;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LocalFolder{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "cover=" + cover
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LocalFolder) {
        LocalFolder that = (LocalFolder) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.cover == null) ? (that.cover == null) : this.cover.equals(that.cover));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field is mixed in by multiplying by 1000003 and then XORing in its hash; a null
        // cover contributes 0 at the last step.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (cover == null) ? 0 : cover.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LocalFolder> {
      /**
       * One Cover.Mapper is shared by every LocalFolder this Mapper reads.
       */
      public final Cover.Mapper coverFieldMapper = new Cover.Mapper();

      @Override
      public LocalFolder map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast is needed because readCustomType takes a CustomTypeField, and index 1 is one,
        // since it was built with forCustomType and CustomType.ID.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Cover cover = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Cover>() {
          @Override
          public Cover read(ResponseReader reader) {
            return coverFieldMapper.map(reader);
          }
        });
        return new LocalFolder(__typename, id, cover);
      }
    }
  }

  public static class Cover {
    /**
     * CoverMarshaller and Cover.Mapper use __typename at 0 and imageUrl at 1; imageUrl is the only
     * optional field.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("imageUrl", "imageUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Web-bereikbare URL waar de afbeelding staat.
     */
    public final @Nullable String imageUrl;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Cover(@NotNull String __typename, @Nullable String imageUrl) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Cover{"
          + "__typename=" + __typename + ", "
          + "imageUrl=" + imageUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Cover) {
        Cover that = (Cover) o;
        return this.__typename.equals(that.__typename)
         && ((this.imageUrl == null) ? (that.imageUrl == null) : this.imageUrl.equals(that.imageUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // A null imageUrl contributes 0 at this last step.
        h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Cover> {
      @Override
      public Cover map(ResponseReader reader) {
        // Fields are read in the order of $responseFields, and the Cover constructor rejects a
        // null __typename.
        final String __typename = reader.readString($responseFields[0]);
        final String imageUrl = reader.readString($responseFields[1]);
        return new Cover(__typename, imageUrl);
      }
    }
  }
}
