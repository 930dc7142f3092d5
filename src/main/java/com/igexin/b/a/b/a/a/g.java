/*
 * Routes three callbacks to the d instance it was built with: a k result goes to d.access$9400, an
 * event sends empty message 3 through o, and an exception's text goes to a.b before b() runs.
 */
package com.igexin.b.a.b.a.a;

import com.igexin.b.a.c.a;

class g implements com.igexin.b.a.b.a.a.a.c
{
    final d a_4;

    g(d outer)
    {
        a_4 = outer;
    }

    @Override
    public void a(k result)
    {
        d.access$9400(a_4, result);
    }

    @Override
    public void a(com.igexin.b.a.b.e event)
    {
        a_4.o.sendEmptyMessage(3);
    }

    @Override
    public void a(Exception exception)
    {
        a.b((new StringBuilder()).append(d.e_3).append("|w ex = ").append(exception.toString()).toString());
        a_4.b();
    }
}
