/*
 * Holds an immutable set of user input values and writes them as named GraphQL input fields
 * through Apollo's InputFieldWriter. Values are gathered in a Builder and checked in build(). The
 * marshaller() then reads them back out in a fixed order. userId, firstName, lastName and fcmToken
 * must be set, while email and sendNotification may stay null.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class UserInput {
  private final @javax.annotation.Nonnull String userId;

  private final @javax.annotation.Nonnull String firstName;

  private final @javax.annotation.Nonnull String lastName;

  private final @Nullable String email;

  private final @javax.annotation.Nonnull String fcmToken;

  private final @Nullable Boolean sendNotification;

  /**
   * Package-private and unchecked; Builder.build() is where the required fields are enforced.
   */
  UserInput(@javax.annotation.Nonnull String userId, @javax.annotation.Nonnull String firstName,
      @javax.annotation.Nonnull String lastName, @Nullable String email,
      @javax.annotation.Nonnull String fcmToken, @Nullable Boolean sendNotification) {
    this.userId = userId;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.fcmToken = fcmToken;
    this.sendNotification = sendNotification;
  }

  public @javax.annotation.Nonnull String userId() {
    return userId;
  }

  public @javax.annotation.Nonnull String firstName() {
    return firstName;
  }

  public @javax.annotation.Nonnull String lastName() {
    return lastName;
  }

  public @Nullable String email() {
    return email;
  }

  public @javax.annotation.Nonnull String fcmToken() {
    return fcmToken;
  }

  public @Nullable Boolean sendNotification() {
    return sendNotification;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a fresh marshaller tied to this instance that writes all six fields on each call,
   * nulls included, and passes on any IOException from the writer.
   */
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("userId", userId);
        writer.writeString("firstName", firstName);
        writer.writeString("lastName", lastName);
        writer.writeString("email", email);
        writer.writeString("fcmToken", fcmToken);
        // sendNotification is a Boolean, so leaving it unset hands the writer null rather than
        // false.
        writer.writeBoolean("sendNotification", sendNotification);
      }
    };
  }

  /**
   * Setters chain and the last value set wins; build() may be called again after further changes
   * to produce another UserInput.
   */
  public static final class Builder {
    private @javax.annotation.Nonnull String userId;

    private @javax.annotation.Nonnull String firstName;

    private @javax.annotation.Nonnull String lastName;

    private @Nullable String email;

    private @javax.annotation.Nonnull String fcmToken;

    private @Nullable Boolean sendNotification;

    Builder() {
    }

    public Builder userId(@javax.annotation.Nonnull String userId) {
      this.userId = userId;
      return this;
    }

    public Builder firstName(@javax.annotation.Nonnull String firstName) {
      this.firstName = firstName;
      return this;
    }

    public Builder lastName(@javax.annotation.Nonnull String lastName) {
      this.lastName = lastName;
      return this;
    }

    public Builder email(@Nullable String email) {
      this.email = email;
      return this;
    }

    public Builder fcmToken(@javax.annotation.Nonnull String fcmToken) {
      this.fcmToken = fcmToken;
      return this;
    }

    public Builder sendNotification(@Nullable Boolean sendNotification) {
      this.sendNotification = sendNotification;
      return this;
    }

    public UserInput build() {
      // Checks run in this order and stop at the first null: if both firstName and fcmToken are
      // missing, the failure reports "firstName == null" and fcmToken is never reached.
      Utils.checkNotNull(userId, "userId == null");
      Utils.checkNotNull(firstName, "firstName == null");
      Utils.checkNotNull(lastName, "lastName == null");
      Utils.checkNotNull(fcmToken, "fcmToken == null");
      return new UserInput(userId, firstName, lastName, email, fcmToken, sendNotification);
    }
  }
}
