package app.meeting.storage;

import c.c.b.e0.z.o;
import c.c.b.k;
import c.c.b.l;
import c.c.b.p;
import c.c.b.q;
import c.c.b.v;
import c.c.b.w;
import c.c.b.x;
import c.c.b.z;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GsonProvider {

    public k gson;

    public GsonProvider(){

        l builder = new l();

        // Both are registered for Date, so dates are written as millisecond timestamps and read
        // back from them.
        builder.a(Date.class, new DateDeserializer());
        builder.a(Date.class, new DateSerializer());

        // Registered factories, then hierarchy factories, then the date adapters
        List factories = new ArrayList<>(
                builder.e.size() + builder.f.size() + 3
        );

        factories.addAll(builder.e);
        // Works on copies, so the last registered entry comes first. The builder's own lists keep
        // registration order.
        Collections.reverse(factories);

        ArrayList reversedHierarchy =
                new ArrayList<>(builder.f);
        Collections.reverse(reversedHierarchy);
        factories.addAll(reversedHierarchy);

        int dateStyle = builder.h;
        int timeStyle = builder.i;
        c.c.b.a_2 dateAdapterFactory;
        // The three date factories are added only when both styles differ from 2.
        if(dateStyle != 2 && timeStyle != 2) {
            dateAdapterFactory = new c.c.b.a_2(Date.class, dateStyle, timeStyle);
            c.c.b.a_2 timestampFactory = new c.c.b.a_2(Timestamp.class, dateStyle, timeStyle);
            c.c.b.a_2 sqlDateFactory = new c.c.b.a_2(java.sql.Date.class, dateStyle, timeStyle);
            factories.add(o.b(Date.class, dateAdapterFactory));
            factories.add(new o.y(Timestamp.class, timestampFactory));
            factories.add(new o.y(java.sql.Date.class, sqlDateFactory));
        }

        // Arguments are positional, so their order must match the constructor's parameter order
        // exactly.
        gson = new k(
                builder.a_5,
                builder.c_4,
                builder.d_3,
                builder.g,
                builder.j,
                builder.n,
                builder.l,
                builder.m,
                builder.o_2,
                builder.k,
                builder.b,
                null,
                builder.h,
                builder.i,
                builder.e,
                builder.f,
                factories
        );
    }

    /**
     * Writes a Date as its getTime() value. For example, one second after the epoch becomes 1000.
     */
    public class DateSerializer implements x {
        @Override
        public q a(Object object, Type type, w context) {

            Date date = (Date) object;
            return new v(date.getTime());
        }
    }

    public class DateDeserializer implements p {
        @Override
        public Date a(q json, Type type, c.c.b.o context) {

            // A number is read as milliseconds and a string goes to a separate instance. Any other
            // value, or a string that fails to parse, gives Date(0), the epoch.
            if (!(json.a().a instanceof Number)){

                Date date;

                if (!(json.a().a instanceof String)) {
                    date = new Date(0L);
                } else {
                    // Strings are parsed by a separate instance with default settings
                    try {
                        // A new instance is built for every string value.
                        return (Date) new k(
                                c.c.b.e0.o.g,
                                c.c.b.d.IDENTITY,
                                Collections.emptyMap(),
                                false,
                                false,
                                false,
                                true,
                                false,
                                false,
                                false,
                                z.DEFAULT,
                                null,
                                2,
                                2,
                                Collections.emptyList(),
                                Collections.emptyList(),
                                Collections.emptyList()
                        ).b(json, Date.class);

                    } catch (Exception e){

                        e.getMessage();
                    }

                    // Reached after any exception from the string parse.
                    date = new Date(0L);
                }

                return date;

            } else {

                // Mirrors DateSerializer, which writes getTime().
                return new Date(json.a().c());
            }
        }
    }
}
