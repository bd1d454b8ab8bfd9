#!/usr/bin/env python3
"""Points the old support-library names in class files and layouts at their androidx classes (the registry serves
material-dialogs 0.9.6.0 and materialprogressbar 1.4.2 built against the support library only). Rewrites each class
file's constant pool in place; usage: jetify.py DIR..."""
import os, re, struct, sys

MAP = [('annotation/', 'androidx/annotation/'), ('v4/content/res/', 'androidx/core/content/res/'),
       ('v4/content/', 'androidx/core/content/'), ('v4/graphics/drawable/', 'androidx/core/graphics/drawable/'),
       ('v4/graphics/', 'androidx/core/graphics/'), ('v4/util/', 'androidx/collection/'),
       ('v4/view/animation/', 'androidx/core/view/animation/'), ('v7/widget/AppCompat', 'androidx/appcompat/widget/AppCompat'),
       ('v7/widget/TintTypedArray', 'androidx/appcompat/widget/TintTypedArray'), ('v7/widget/', 'androidx/recyclerview/widget/')]


def jetify(text, sep='/'):
    for old, new in MAP:
        text = text.replace('android' + sep + 'support' + sep + old.replace('/', sep), new.replace('/', sep))
    return text


def rewrite_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = jetify(data[pos + 3:pos + 3 + length].decode('utf-8', 'surrogatepass'))
            raw = text.encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(raw)) + raw)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


for top in sys.argv[1:]:
    for folder, _, names in os.walk(top):
        for name in names:
            path = os.path.join(folder, name)
            with open(path, 'rb') as f:
                data = f.read()
            if b'android/support/' not in data and b'android.support.' not in data:
                continue
            new = rewrite_class(data) if name.endswith('.class') else jetify(data.decode('utf-8'), '.').encode('utf-8')
            with open(path, 'wb') as f:
                f.write(new)
