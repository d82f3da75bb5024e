/*
 * Describes the CreateFeedback GraphQL mutation for an Apollo client: it pairs the operation text,
 * a constant operation id and the name CreateFeedback with one required variable of type
 * type.FeedbackInput. An instance is made directly or through Builder, and either way a null input
 * is refused. On sending, the client marshals Variables and submits queryDocument(). The reply
 * goes through Data.Mapper, which reads the createFeedback object with CreateFeedback.Mapper into
 * a Data holding a type name and an optional status code. Both result classes are immutable and
 * remember their string and hash once computed.
 */
package com.cyrazo.cleancity.data;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class CreateFeedbackMutation implements Mutation<CreateFeedbackMutation.Data, CreateFeedbackMutation.Data, CreateFeedbackMutation.Variables> {
  /**
   * Requests only __typename and statusCode, matching the two entries CreateFeedback.$fields
   * reads; a field added here needs a matching entry there.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateFeedback($input: FeedbackInput!) {\n"
      + "  createFeedback(input: $input) {\n"
      + "    __typename\n"
      + "    statusCode\n"
      + "  }\n"
      + "}";

  /**
   * Same text as OPERATION_DEFINITION, returned by queryDocument().
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Shared across instances because the name never depends on the input.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "CreateFeedback";
    }
  };

  private final CreateFeedbackMutation.Variables operationVariables;

  /**
   * The parameter is the fully qualified type.FeedbackInput, not the FeedbackInput class of this
   * package, which has the same simple name.
   */
  public CreateFeedbackMutation(@Nonnull type.FeedbackInput input) {
    // Throws with the given message on a null input, so Variables always holds a value.
    Utils.checkNotNull(input, "input == null");
    operationVariables = new CreateFeedbackMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // Constant returned for every instance regardless of the input.
    return "3117092dac5406615660b6932e5cfd9cea70d031577edcead713208a2667bc10";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreateFeedbackMutation.Variables variables() {
    return operationVariables;
  }

  @Override
  public ResponseFieldMapper<CreateFeedbackMutation.Data> responseFieldMapper() {
    // Returns a new mapper each time; it keeps no state between responses except its child mapper.
    return new CreateFeedbackMutation.Data.Mapper();
  }

  @Override
  public CreateFeedbackMutation.Data wrapData(CreateFeedbackMutation.Data data) {
    // Raw and wrapped data are the same type, so the value is returned as is.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  public static final class Builder {
    /**
     * Stays null until input() is called; build() checks it.
     */
    @Nonnull
    private type.FeedbackInput input;

    Builder() {
    }

    public Builder input(@Nonnull type.FeedbackInput input) {
      this.input = input;
      return this;
    }

    public CreateFeedbackMutation build() {
      // Throws if input() was skipped or given null, keeping the constructor's rule.
      Utils.checkNotNull(input, "input == null");
      return new CreateFeedbackMutation(input);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One optional response field, createFeedback, so a null result is allowed; its input argument
     * refers to the operation variable input instead of a literal. Reads and writes both use index
     * 0.
     */
    static final ResponseField[] $fields = {
      ResponseField.forObject("createFeedback", "createFeedback", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final CreateFeedback createFeedback;

    /**
     * Caches filled on first use; since every data field is final, the cached values stay valid,
     * and concurrent first calls can only repeat the same work.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateFeedback createFeedback) {
      this.createFeedback = createFeedback;
    }

    @Nullable
    public CreateFeedback createFeedback() {
      return this.createFeedback;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when createFeedback is absent instead of asking a null object for its
          // marshaller.
          writer.writeObject($fields[0], createFeedback != null ? createFeedback.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createFeedback=" + createFeedback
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
        // Equal when both createFeedback values are null or when they are equal to each other.
        return ((this.createFeedback == null) ? (that.createFeedback == null) : this.createFeedback.equals(that.createFeedback));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: a null createFeedback leaves h at 1 * 1000003 = 1000003, since XOR with 0
        // changes nothing.
        h ^= (createFeedback == null) ? 0 : createFeedback.hashCode();
        $hashCode = h;
        // Stored after $hashCode; with both fields volatile, seeing the flag set means seeing the
        // hash too.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Built once per Data.Mapper and reused for the nested object.
       */
      final CreateFeedback.Mapper createFeedbackFieldMapper = new CreateFeedback.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback turns the nested reader into a CreateFeedback; a null createFeedback in the
        // reply comes out as null.
        final CreateFeedback createFeedback = reader.readObject($fields[0], new ResponseReader.ObjectReader<CreateFeedback>() {
                    @Override
                    public CreateFeedback read(ResponseReader reader) {
                      return createFeedbackFieldMapper.map(reader);
                    }
                  });
        return new Data(createFeedback);
      }
    }
  }

  public static class CreateFeedback {
    /**
     * Index 0 is the required __typename and index 1 the optional statusCode; the marshaller and
     * the Mapper rely on this order.
     */
    static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("statusCode", "statusCode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final Integer statusCode;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateFeedback(@Nonnull String __typename, @Nullable Integer statusCode) {
      // Refusing a null type name lets equals and hashCode use __typename directly.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.statusCode = statusCode;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer statusCode() {
      return this.statusCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // A null statusCode is written as null.
          writer.writeInt($fields[1], statusCode);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateFeedback{"
          + "__typename=" + __typename + ", "
          + "statusCode=" + statusCode
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateFeedback) {
        CreateFeedback that = (CreateFeedback) o;
        return (this.__typename.equals(that.__typename))
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        // Fields are combined by multiplying by 1000003 and XORing each hash; the product wraps
        // around on int overflow, which is harmless for a hash.
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateFeedback> {
      @Override
      public CreateFeedback map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // A null statusCode in the reply gives null, while a null __typename makes the constructor
        // throw.
        final Integer statusCode = reader.readInt($fields[1]);
        return new CreateFeedback(__typename, statusCode);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final type.FeedbackInput input;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull type.FeedbackInput input) {
      this.input = input;
      // Key has to equal the $input variable name in the operation text.
      this.valueMap.put("input", input);
    }

    @Nonnull
    public type.FeedbackInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Unmodifiable view, so callers cannot change the variables the mutation sends.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The nested input object serializes itself through its own marshaller.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }
}
