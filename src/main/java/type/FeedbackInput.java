/*
 * Holds one immutable set of feedback input values and writes them as named GraphQL input fields
 * through Apollo's InputFieldWriter. Callers fill a Builder with chained setters and call build(),
 * which rejects a missing clientID. They then hand marshaller() to the code that writes the
 * request. The marshaller reads this object's final fields, so what it writes is fixed at build
 * time. The three int fields are never checked, so builder().clientID("a").build() yields cityID,
 * garbagePlatformID and state all 0.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class FeedbackInput {
  private final int cityID;

  private final int garbagePlatformID;

  private final int state;

  private final @javax.annotation.Nonnull String clientID;

  private final @Nullable String fcmToken;

  private final @Nullable Boolean debris;

  private final @Nullable String comment;

  private final @Nullable String userID;

  private final @Nullable Object image;

  /**
   * Package-private, so code outside this package must go through builder(); nothing is checked
   * here, since the null check lives in Builder.build().
   */
  FeedbackInput(int cityID, int garbagePlatformID, int state,
      @javax.annotation.Nonnull String clientID, @Nullable String fcmToken,
      @Nullable Boolean debris, @Nullable String comment, @Nullable String userID,
      @Nullable Object image) {
    this.cityID = cityID;
    this.garbagePlatformID = garbagePlatformID;
    this.state = state;
    this.clientID = clientID;
    this.fcmToken = fcmToken;
    this.debris = debris;
    this.comment = comment;
    this.userID = userID;
    this.image = image;
  }

  public int cityID() {
    return cityID;
  }

  public int garbagePlatformID() {
    return garbagePlatformID;
  }

  public int state() {
    return state;
  }

  public @javax.annotation.Nonnull String clientID() {
    return clientID;
  }

  public @Nullable String fcmToken() {
    return fcmToken;
  }

  public @Nullable Boolean debris() {
    return debris;
  }

  public @Nullable String comment() {
    return comment;
  }

  public @Nullable String userID() {
    return userID;
  }

  public @Nullable Object image() {
    return image;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a new anonymous marshaller bound to this instance; every marshal call writes
   * all nine fields in this order, nullable ones included, and passes on any IOException from the
   * writer.
   */
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeInt("cityID", cityID);
        writer.writeInt("garbagePlatformID", garbagePlatformID);
        writer.writeInt("state", state);
        writer.writeString("clientID", clientID);
        writer.writeString("fcmToken", fcmToken);
        // debris is a Boolean rather than a boolean, so null stays distinct from false when handed
        // to the writer.
        writer.writeBoolean("debris", debris);
        writer.writeString("comment", comment);
        writer.writeString("userID", userID);
        // image goes out as a custom scalar tagged CustomType.UPLOAD instead of a plain string,
        // with the stored Object reference passed as is.
        writer.writeCustom("image", CustomType.UPLOAD, image);
      }
    };
  }

  /**
   * Setters return this for chaining and the last value set wins; build() may be called again
   * after further changes, each call making a new FeedbackInput from the current values.
   */
  public static final class Builder {
    private int cityID;

    private int garbagePlatformID;

    private int state;

    private @javax.annotation.Nonnull String clientID;

    private @Nullable String fcmToken;

    private @Nullable Boolean debris;

    private @Nullable String comment;

    private @Nullable String userID;

    private @Nullable Object image;

    Builder() {
    }

    public Builder cityID(int cityID) {
      this.cityID = cityID;
      return this;
    }

    public Builder garbagePlatformID(int garbagePlatformID) {
      this.garbagePlatformID = garbagePlatformID;
      return this;
    }

    public Builder state(int state) {
      this.state = state;
      return this;
    }

    public Builder clientID(@javax.annotation.Nonnull String clientID) {
      this.clientID = clientID;
      return this;
    }

    public Builder fcmToken(@Nullable String fcmToken) {
      this.fcmToken = fcmToken;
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

    public Builder userID(@Nullable String userID) {
      this.userID = userID;
      return this;
    }

    public Builder image(@Nullable Object image) {
      this.image = image;
      return this;
    }

    public FeedbackInput build() {
      // clientID is the only field checked; a null stops the build with the message "clientID ==
      // null" before any object is created.
      Utils.checkNotNull(clientID, "clientID == null");
      return new FeedbackInput(cityID, garbagePlatformID, state, clientID, fcmToken, debris, comment, userID, image);
    }
  }
}
