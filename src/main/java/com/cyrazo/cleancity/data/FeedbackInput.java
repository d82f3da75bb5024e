/*
 * Holds the input object for a feedback mutation: three int fields, a required client id and three
 * optional values, written through an InputFieldMarshaller under fixed field names. Callers
 * outside the package create instances through Builder, whose build() checks only the client id;
 * the package-private constructor stores values without checks.
 */
package com.cyrazo.cleancity.data;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

public final class FeedbackInput {
  /**
   * Primitive ints: a Builder field left unset stays 0 and is sent as 0, not omitted.
   */
  private final int cityID;

  private final int trashBinID;

  private final int state;

  @Nonnull
  private final String clientID;

  @Nullable
  private final Boolean debris;

  @Nullable
  private final String comment;

  /**
   * Kept as Object; the marshaller passes it on as an upload value.
   */
  @Nullable
  private final Object image;

  FeedbackInput(int cityID, int trashBinID, int state, @Nonnull String clientID,
      @Nullable Boolean debris, @Nullable String comment, @Nullable Object image) {
    this.cityID = cityID;
    this.trashBinID = trashBinID;
    this.state = state;
    this.clientID = clientID;
    this.debris = debris;
    this.comment = comment;
    this.image = image;
  }

  public int cityID() {
    return this.cityID;
  }

  public int trashBinID() {
    return this.trashBinID;
  }

  public int state() {
    return this.state;
  }

  @Nonnull
  public String clientID() {
    return this.clientID;
  }

  @Nullable
  public Boolean debris() {
    return this.debris;
  }

  @Nullable
  public String comment() {
    return this.comment;
  }

  @Nullable
  public Object image() {
    return this.image;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Field names here are the keys the server receives, so they must match the input type's
        // field names.
        writer.writeInt("cityID", cityID);
        writer.writeInt("trashBinID", trashBinID);
        writer.writeInt("state", state);
        writer.writeString("clientID", clientID);
        // The optional values are handed to the writer as they are, null included.
        writer.writeBoolean("debris", debris);
        writer.writeString("comment", comment);
        // image is written through the UPLOAD custom type from type.CustomType rather than as a
        // plain scalar.
        writer.writeCustom("image", CustomType.UPLOAD, image);
      }
    };
  }

  public static final class Builder {
    private int cityID;

    private int trashBinID;

    private int state;

    /**
     * Non-null only by annotation until build() checks it.
     */
    @Nonnull
    private String clientID;

    @Nullable
    private Boolean debris;

    @Nullable
    private String comment;

    @Nullable
    private Object image;

    Builder() {
    }

    public Builder cityID(int cityID) {
      this.cityID = cityID;
      return this;
    }

    public Builder trashBinID(int trashBinID) {
      this.trashBinID = trashBinID;
      return this;
    }

    public Builder state(int state) {
      this.state = state;
      return this;
    }

    public Builder clientID(@Nonnull String clientID) {
      this.clientID = clientID;
      return this;
    }

    public Builder debris(@Nullable Boolean debris) {
      this.debris = debris;
      return this;
    }

    public Builder comment(@Nullable String comment) {
      this.comment = comment;
      return this;
    }

    public Builder image(@Nullable Object image) {
      this.image = image;
      return this;
    }

    public FeedbackInput build() {
      // Only clientID is checked; unset ints become 0 and unset optional fields stay null.
      Utils.checkNotNull(clientID, "clientID == null");
      return new FeedbackInput(cityID, trashBinID, state, clientID, debris, comment, image);
    }
  }
}
