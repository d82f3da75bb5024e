/*
 * Describes one fixed GraphQL query for the trash bins of a single city and turns its response
 * into immutable Java objects through the Apollo runtime. Apollo calls responseFieldMapper. Its
 * Data.Mapper reads the trashBins object through TrashBins.Mapper, which reads each element of
 * list through List.Mapper. Each mapper reads fields in the order of its class's static fields
 * array, and the marshaller methods walk the same arrays in the same order to write objects back.
 * List.getBin converts one parsed element into the app's Bin with a LatLng position.
 */
package com.cyrazo.cleancity.data;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class GetAllTrashBinsQuery implements Query<GetAllTrashBinsQuery.Data, GetAllTrashBinsQuery.Data, Operation.Variables> {
    /**
     * Query text sent to the server, with the city argument written into the text, so another city
     * needs a different query. OPERATION_DEFINITION, QUERY_DOCUMENT and queryDocument() return the
     * same string and must be changed together when the selection changes.
     */
    public static final String OPERATION_DEFINITION = "query GetAllTrashBins {\n  trashBins(cityID: 1) {\n    __typename\n    list {\n      __typename\n      uuid\n      address\n      region\n      organization\n      latitude\n      longitude\n    }\n    statusCode\n  }\n}";

    public static final String QUERY_DOCUMENT = "query GetAllTrashBins {\n  trashBins(cityID: 1) {\n    __typename\n    list {\n      __typename\n      uuid\n      address\n      region\n      organization\n      latitude\n      longitude\n    }\n    statusCode\n  }\n}";

    /**
     * One shared name object, returned by name() for every instance.
     */
    private static final OperationName operationName = new OperationName() {
        public String name() {
            return "GetAllTrashBins";
        }
    };

    /**
     * The query declares no variables, so every instance holds the same empty variables object and
     * instances are interchangeable.
     */
    private final Variables variableValues = Operation.EMPTY_VARIABLES;

    public Variables variables() {
        return this.variableValues;
    }

    /**
     * Each call builds a new Data.Mapper, which creates its own TrashBins.Mapper and List.Mapper,
     * so separate calls share no mappers.
     */
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    public OperationName name() {
        return operationName;
    }

    /**
     * A fixed identifier string. Nothing in this class derives it from the query text, so editing
     * the query does not update it.
     */
    public String operationId() {
        return "fc084894983bf349d0a16dbfe8e2383d163e7b0465e811b0a84f00afa901bd5e";
    }

    public String queryDocument() {
        return "query GetAllTrashBins {\n  trashBins(cityID: 1) {\n    __typename\n    list {\n      __typename\n      uuid\n      address\n      region\n      organization\n      latitude\n      longitude\n    }\n    statusCode\n  }\n}";
    }

    /**
     * Data serves as both the raw and the wrapped type, so response data passes through unchanged.
     */
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * The constructor is package-private, so callers outside the package obtain instances from
     * GetAllTrashBinsQuery.builder(). build() takes no settings because the query has none.
     */
    public static final class Builder {
        Builder() {
        }

        public GetAllTrashBinsQuery build() {
            return new GetAllTrashBinsQuery();
        }
    }

    public static class TrashBins {
        /**
         * Descriptors in response order. marshaller and Mapper use them by index (0 __typename, 1
         * list, 2 statusCode), so reordering this array means updating both. Only __typename is
         * declared non-nullable.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObjectList("list", "list", null, true, Collections.emptyList()),
                ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList())
        };

        @Nonnull
        final String typename;
        @Nullable
        final java.util.List<List> list;
        @Nullable
        final Integer statusCode;

        /**
         * Caches for toString and hashCode, filled on the first call and reused afterwards.
         * volatile makes a value written by one thread visible to the others.
         */
        private volatile String cachedString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeCached;

        public TrashBins(
                @Nonnull String typename,
                @Nullable java.util.List<List> list,
                @Nullable Integer statusCode) {
            // Construction fails when __typename is null. list and statusCode may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.list = list;
            this.statusCode = statusCode;
        }

        @Nonnull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public java.util.List<List> list() {
            return this.list;
        }

        @Nullable
        public Integer statusCode() {
            return this.statusCode;
        }


        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // A null list is written as null, not as an empty list, so a missing list and
                    // an empty list stay distinct.
                    writer.writeList(fields[1], list != null ? new ResponseWriter.ListWriter() {
                        @Override
                        public void write(ResponseWriter.ListItemWriter listItemWriter) {
                            // Each element writes itself through its own marshaller, which keeps
                            // the field order defined in List.fields.
                            for (List item : list) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    } : null);
                    writer.writeInt(fields[2], statusCode);
                }
            };
        }

        @Override
        public String toString() {
            // Built only on the first call; later calls return the same cached string.
            if (cachedString == null) {
                cachedString = "TrashBins{" +
                        "__typename=" + typename + ", " +
                        "list=" + list + ", " +
                        "statusCode=" + statusCode +
                        "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TrashBins) {
                TrashBins that = (TrashBins) o;
                // Each field is compared with null treated as equal only to null. Comparing the
                // lists relies on the equals method of the List elements.
                return this.typename.equals(that.typename)
                        && (this.list == null ? that.list == null : this.list.equals(that.list))
                        && (this.statusCode == null ? that.statusCode == null : this.statusCode.equals(that.statusCode));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Multiplies by 1000003 and then xors in each field, with a null field adding 0.
            // Example: with null list and null statusCode, h = ((1000003 ^ typename.hashCode()) *
            // 1000003) * 1000003, and int overflow wraps silently.
            if (!hashCodeCached) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (list == null) ? 0 : list.hashCode();
                h *= 1000003;
                h ^= (statusCode == null) ? 0 : statusCode.hashCode();
                cachedHashCode = h;
                // Set after cachedHashCode, so any thread that sees the flag as true also sees the
                // stored hash.
                hashCodeCached = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<TrashBins> {
            /**
             * A single element mapper, reused for every element of the list.
             */
            final List.Mapper listMapper = new List.Mapper();

            public TrashBins map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // readList calls the ListReader once per element. Each element is read as a nested
                // object and mapped by listMapper.
                final java.util.List<List> list = reader.readList(fields[1], new ResponseReader.ListReader<List>() {
                    @Override
                    public List read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<List>() {
                            @Override
                            public List read(ResponseReader reader) {
                                return listMapper.map(reader);
                            }
                        });
                    }
                });
                // Read after the list, following the order of fields.
                final Integer statusCode = reader.readInt(fields[2]);
                return new TrashBins(__typename, list, statusCode);
            }
        }
    }

    /**
     * Holds one element of the trashBins list. Because this class is named List, java.util.List is
     * written with its full package name throughout this file.
     */
    public static class List {
        /**
         * latitude and longitude are declared as strings, so they arrive as text and are converted
         * to numbers only in toLatLng. Mapper and marshaller use indices 0 to 6 of this array.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("uuid", "uuid", null, true, Collections.emptyList()),
                ResponseField.forString("address", "address", null, true, Collections.emptyList()),
                ResponseField.forString("region", "region", null, true, Collections.emptyList()),
                ResponseField.forString("organization", "organization", null, true, Collections.emptyList()),
                ResponseField.forString("latitude", "latitude", null, true, Collections.emptyList()),
                ResponseField.forString("longitude", "longitude", null, true, Collections.emptyList())
        };

        @Nonnull
        final String typename;
        @Nullable
        final Integer uuid;
        @Nullable
        final String address;
        @Nullable
        final String region;
        @Nullable
        final String organization;
        @Nullable
        final String latitude;
        @Nullable
        final String longitude;

        private volatile String cachedString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeCached;

        public List(
                @Nonnull String typename,
                @Nullable Integer uuid,
                @Nullable String address,
                @Nullable String region,
                @Nullable String organization,
                @Nullable String latitude,
                @Nullable String longitude) {
            // Only __typename is checked; each of the other six values may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.uuid = uuid;
            this.address = address;
            this.region = region;
            this.organization = organization;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Nonnull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public Integer uuid() {
            return this.uuid;
        }

        @Nullable
        public String address() {
            return this.address;
        }

        @Nullable
        public String region() {
            return this.region;
        }

        @Nullable
        public String organization() {
            return this.organization;
        }

        @Nullable
        public String latitude() {
            return this.latitude;
        }

        @Nullable
        public String longitude() {
            return this.longitude;
        }


        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // Written at the same indices and in the same order that Mapper reads them.
                    writer.writeInt(fields[1], uuid);
                    writer.writeString(fields[2], address);
                    writer.writeString(fields[3], region);
                    writer.writeString(fields[4], organization);
                    writer.writeString(fields[5], latitude);
                    writer.writeString(fields[6], longitude);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                // Built once. Every field goes through string concatenation, so a null field
                // appears as the text null.
                cachedString = "List{" +
                        "__typename=" + typename + ", " +
                        "uuid=" + uuid + ", " +
                        "address=" + address + ", " +
                        "region=" + region + ", " +
                        "organization=" + organization + ", " +
                        "latitude=" + latitude + ", " +
                        "longitude=" + longitude +
                        "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof List) {
                List that = (List) o;
                // Null-aware comparison of all seven fields, consistent with the fields that
                // hashCode hashes.
                return this.typename.equals(that.typename)
                        && (this.uuid == null ? that.uuid == null : this.uuid.equals(that.uuid))
                        && (this.address == null ? that.address == null : this.address.equals(that.address))
                        && (this.region == null ? that.region == null : this.region.equals(that.region))
                        && (this.organization == null ? that.organization == null : this.organization.equals(that.organization))
                        && (this.latitude == null ? that.latitude == null : this.latitude.equals(that.latitude))
                        && (this.longitude == null ? that.longitude == null : this.longitude.equals(that.longitude));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-then-xor scheme as TrashBins.hashCode, applied to seven fields. A null
            // field still multiplies h by 1000003, so field position affects the result.
            if (!hashCodeCached) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (uuid == null) ? 0 : uuid.hashCode();
                h *= 1000003;
                h ^= (address == null) ? 0 : address.hashCode();
                h *= 1000003;
                h ^= (region == null) ? 0 : region.hashCode();
                h *= 1000003;
                h ^= (organization == null) ? 0 : organization.hashCode();
                h *= 1000003;
                h ^= (latitude == null) ? 0 : latitude.hashCode();
                h *= 1000003;
                h ^= (longitude == null) ? 0 : longitude.hashCode();
                cachedHashCode = h;
                hashCodeCached = true;
            }
            return cachedHashCode;
        }

        /**
         * Reads the seven fields in array order and passes them to the constructor in the same
         * order. A null __typename makes the constructor throw.
         */
        public static final class Mapper implements ResponseFieldMapper<List> {
            public List map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final Integer uuid = reader.readInt(fields[1]);
                final String address = reader.readString(fields[2]);
                final String region = reader.readString(fields[3]);
                final String organization = reader.readString(fields[4]);
                final String latitude = reader.readString(fields[5]);
                final String longitude = reader.readString(fields[6]);
                return new List(__typename, uuid, address, region, organization, latitude, longitude);
            }
        }

        /**
         * Builds a Bin from uuid, a position parsed from the coordinate strings, and address.
         * Parsing runs again on every call. It throws when latitude or longitude is null or not
         * numeric.
         */
        public Bin getBin() {
            return new Bin(uuid, toLatLng(), address);
        }

        // Parses the latitude/longitude strings returned by the server into a map position.
        private LatLng toLatLng() {
            // Double.parseDouble throws NullPointerException for null and NumberFormatException
            // for text such as "abc". The text "46.5" becomes 46.5. The boxed values are unboxed
            // again when passed to LatLng.
            Double lat = Double.parseDouble(latitude);
            Double lon = Double.parseDouble(longitude);
            return new LatLng(lat, lon);
        }
    }

    /**
     * Root of the response, holding the optional trashBins object. Data.Mapper produces it when
     * the client calls responseFieldMapper.
     */
    public static class Data implements Operation.Data {
        /**
         * Holds the cityID argument as a one-entry map. The value is kept exactly as written here
         * and is not derived from the query text.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forObject("trashBins", "trashBins", new UnmodifiableMapBuilder<String, Object>(1).put("cityID", "1.0").build(), true, Collections.emptyList())
        };

        @Nullable
        final TrashBins trashBins;

        private volatile String cachedString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeCached;

        public Data(@Nullable TrashBins trashBins) {
            this.trashBins = trashBins;
        }

        @Nullable
        public TrashBins trashBins() {
            return this.trashBins;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // When trashBins is null, a null object is written and marshaller is not
                    // called.
                    writer.writeObject(fields[0], trashBins != null ? trashBins.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = "Data{" +
                        "trashBins=" + trashBins +
                        "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return (this.trashBins == null ? that.trashBins == null : this.trashBins.equals(that.trashBins));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With trashBins null, h = 1 * 1000003 ^ 0 = 1000003. Otherwise the TrashBins hash is
            // xored into 1000003.
            if (!hashCodeCached) {
                int h = 1;
                h *= 1000003;
                h ^= (trashBins == null) ? 0 : trashBins.hashCode();
                cachedHashCode = h;
                hashCodeCached = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final TrashBins.Mapper trashBinsMapper = new TrashBins.Mapper();

            public Data map(ResponseReader reader) {
                // trashBinsMapper reads the nested trashBins object through the ObjectReader, and
                // the result becomes the only field of Data.
                final TrashBins trashBins = reader.readObject(fields[0], new ResponseReader.ObjectReader<TrashBins>() {
                    @Override
                    public TrashBins read(ResponseReader reader) {
                        return trashBinsMapper.map(reader);
                    }
                });
                return new Data(trashBins);
            }
        }
    }
}
